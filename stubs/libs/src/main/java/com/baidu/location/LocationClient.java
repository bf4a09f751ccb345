package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (not the maker's code; a location service is not rebuilt):
 * start() hands the registered listeners, on the main thread, the location that Android's own
 * location service last had (GPS first when the option asks for it, then the network), with its
 * address from Android's Geocoder when asked; with none, a result of type TypeCriteriaException.
 * Coordinates are Android's (WGS84), whatever coordinate type is asked for.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Each start() posts a single delivery that never reposts itself, unlike Baidu's client, which
     * locates again at the scan interval set in the option; call start() again for a fresh result.
     */
    public void start() {
        started = true;
        main.removeCallbacks(deliver);
        main.post(deliver);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    private BDLocation locate() {
        // Operators and the place list are never set on this result, so getOperators gives 0 and
        // getPoiList gives null, whereas Baidu's SDK can report places near the location.
        BDLocation result = new BDLocation();
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis());
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager != null && option.openGps) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (manager != null && fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            fix = null;
        }
        if (fix == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        result.locType = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(fix.getTime());
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        result.speed = fix.getSpeed() * 3.6f;
        result.altitude = fix.getAltitude();
        result.direction = fix.getBearing();
        result.satelliteNumber = fix.getExtras() != null ? fix.getExtras().getInt("satellites") : 0;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    result.addrStr = address.getAddressLine(0);
                    result.city = address.getLocality();
                    result.locationDescribe = address.getFeatureName();
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address: the location goes without one
            }
        }
        return result;
    }
}
