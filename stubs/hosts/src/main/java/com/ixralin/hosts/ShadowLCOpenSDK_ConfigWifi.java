package com.ixralin.hosts;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;

import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The camera's side of the Lechange Wi-Fi setup (a Robolectric shadow of the stubs/libs stand-in;
 * no camera is rebuilt): the camera deviceId, when a run put it into pairing mode, hears the
 * settings and joins the Wi-Fi, and the stand-in reports it configured; a camera not in pairing
 * mode hears nothing and no report comes. Older does the same for the older SDK's com.lcsdk class.
 */
@Implements(LCOpenSDK_ConfigWifi.class)
public class ShadowLCOpenSDK_ConfigWifi {

	@Implementation
	protected static void configWifiStart(String deviceId, String ssid, String password, String capabilities,
			Handler resultHandler) {
		if (joined(deviceId, ssid)) {
			reflector(ConfigWifi.class).configWifiStart(deviceId, ssid, password, capabilities, resultHandler);
		}
	}

	/** Whether the camera deviceId was in pairing mode; it then joins the Wi-Fi ssid. */
	static boolean joined(String deviceId, String ssid) {
		Cloud cloud = Cloud.get();
		Device camera = cloud.device(deviceId);
		if (camera instanceof CameraDevice && camera.isPairing()) {
			cloud.joined(camera, ssid, 0);
			return true;
		}
		return false;
	}

	@ForType(LCOpenSDK_ConfigWifi.class)
	interface ConfigWifi {
		@Static
		@Direct
		void configWifiStart(String deviceId, String ssid, String password, String capabilities, Handler handler);
	}

	/** The older SDK's Wi-Fi setup (com.lcsdk.LCOpenSDK_ConfigWifi), the same way. */
	@Implements(com.lcsdk.LCOpenSDK_ConfigWifi.class)
	public static class Older {
		@Implementation
		protected static void configWifiStart(String deviceId, String ssid, String password, String capabilities,
				Handler resultHandler) {
			if (joined(deviceId, ssid)) {
				reflector(OlderConfigWifi.class).configWifiStart(deviceId, ssid, password, capabilities, resultHandler);
			}
		}
	}

	@ForType(com.lcsdk.LCOpenSDK_ConfigWifi.class)
	interface OlderConfigWifi {
		@Static
		@Direct
		void configWifiStart(String deviceId, String ssid, String password, String capabilities, Handler handler);
	}
}
