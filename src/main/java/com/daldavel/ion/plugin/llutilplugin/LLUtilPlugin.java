package com.daldavel.ion.plugin.llutilplugin;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Locale;

public class LLUtilPlugin {
	
	/**
	 * Opens a full-screen dialog that posts strPostData to strURL. The finish callback does
	 * nothing.
	 */
	public static void OpenWebView(Activity activity, String strURL, String strPostData) {
		IPostWebView IpostWebView = new IPostWebView(){
			@Override
			public void onWebViewFinish() {
				
			}
		};
		PostWebView postWebView = new PostWebView(activity, IpostWebView);
		postWebView.launchView(strURL, strPostData);
	}
	
	/** How many times getMacaddress polls, 500 ms apart, before it gives up. */
	private static final int MAC_ADDRESS_TRIES = 20;
	
	/**
	 * Returns the Wi-Fi MAC address, or null if there is no Wi-Fi. This can block, polling
	 * every 500 ms for up to 10 s until the adapter reports one, and returns null if none comes
	 * or the thread is interrupted.
	 */
	public static String getMacaddress(Activity activity) {
		
		WifiManager wfManager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		String macAddress = null;
		
		if(wfManager != null && wfManager.getConnectionInfo() != null && wfManager.getConnectionInfo().getMacAddress() != null) {
			macAddress = wfManager.getConnectionInfo().getMacAddress();
		}
		else if(wfManager != null){
			// Wi-Fi is switched on temporarily so the MAC address can be read, then restored
			boolean needToDisableWifi = false;
			if(!wfManager.isWifiEnabled()) {
				needToDisableWifi = true;
				// Retries every 500 ms until the enable request is accepted, the tries run out or
				// the thread is interrupted.
				int tries = 0;
				while(!wfManager.setWifiEnabled(true) && ++tries < MAC_ADDRESS_TRIES) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
			// Waits in 500 ms steps until the connection info carries a MAC address, the tries
			// run out or the thread is interrupted.
			int tries = 0;
			while((wfManager.getConnectionInfo() == null || wfManager.getConnectionInfo().getMacAddress() == null) && ++tries < MAC_ADDRESS_TRIES) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			
			WifiInfo wifiInfo = wfManager.getConnectionInfo();
			if(wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
			}
			
			if(needToDisableWifi) {
				wfManager.setWifiEnabled(false);
			}
		}
		
		return macAddress;
	}
	
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Returns the locale from the resources' configuration as Locale.toString(), for example
	 * "en_US".
	 */
	public static String getCurrentLocale(Activity activity) {
		Locale device_default_locale = Locale.getDefault();
        device_default_locale.getISO3Language();
        Locale locale = activity.getResources().getConfiguration().locale;
        return locale.toString();
	}

}
