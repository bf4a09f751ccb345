/*
 * Obtains one device location through the Baidu LocationClient and broadcasts it as a
 * LocationEvent on the default EventBus. call() lazily creates and starts a client held in a
 * static field. The listener logs the fix, caches it for getLocation(), stops the client and
 * clears the field, so each call yields one result and the next call builds a fresh client. The
 * cached location and the client are static and shared by all callers.
 */
package com.fentalia.app.honyar.api.other;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.fentalia.app.honyar.base.MyApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApiLocation
{
    public ApiLocation()
    {
    }

    public static class LocationEvent
    {
        public BDLocation location;

        LocationEvent(BDLocation location)
        {
            this.location = location;
        }
    }

    /**
     * Holds the most recent result delivered to the listener. It is null until the first callback
     * and is replaced by each later one, including error results.
     */
    private static BDLocation location;

    public static BDLocation getLocation()
    {
        return location;
    }

    public static void call()
    {
        // A non-null client means an earlier call has not yet received its fix, so start() is
        // called on it again instead of building a second client with a second listener.
        if (mLocationClient == null)
        {
            mLocationClient = new LocationClient(MyApplication.getInstance());
            mLocationClient.setLocOption(getLocationOption());
            mLocationClient.registerLocationListener(new MyLocationListener());
            mLocationClient.start();
        }
        else
        {
            mLocationClient.start();
        }
    }

    /**
     * A new option set is built for each new client. Address, semantic description and POI list
     * are all requested, and the listener writes them to the log.
     */
    private static LocationClientOption getLocationOption()
    {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        //需要地址信息
        option.setOpenGps(true);
        //使用gps
        option.setLocationNotify(true);
        //GPS有效时持续输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);
        //需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        //收集CRASH信息
        option.setEnableSimulateGps(false);
        //过滤GPS仿真结果
        return option;
    }

    /**
     * Declared after its first use, which is legal for static fields. It is null before the first
     * call and again after each fix is handled.
     */
    private static LocationClient mLocationClient = null;

    private static class MyLocationListener implements BDLocationListener
    {

        @Override
        public void onReceiveLocation(BDLocation location)
        {
            //Receive Location
            StringBuilder sb = new StringBuilder(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());

            // These branches only choose the extra detail that goes into the log message. Every
            // type, including the failure types, still falls through to the caching and posting
            // below.
            if (location.getLocType() == BDLocation.TypeGpsLocation)
            {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
            {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation)
            {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError)
            {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException)
            {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException)
            {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();
            if (list != null)
            {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list)
                {
                    sb.append("\npoi= : ");
                    sb.append(p.getId());
                    sb.append(" ");
                    sb.append(p.getName());
                    sb.append(" ");
                    sb.append(p.getRank());
                }
            }
            Log.i("BaiduLocationApiDem", sb.toString());

            // Error results are cached too, so callers of getLocation() should check getLocType()
            // before trusting the coordinates.
            ApiLocation.location = location;

            // Stopping and clearing the client ends this request, so the next call() takes the
            // creation branch with fresh options and a fresh listener.
            mLocationClient.stop();
            mLocationClient = null;

            // Posting comes after caching, so a subscriber that calls getLocation() gets the same
            // object the event carries.
            EventBus.getDefault().post(new LocationEvent(location));
        }
    }
}
