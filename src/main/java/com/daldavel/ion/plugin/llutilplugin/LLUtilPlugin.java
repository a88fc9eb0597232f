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
		IPostWebView IpostWebView = new IPostWebView(){			@Override			
			public void onWebViewFinish() {
				
			}
		};
		PostWebView postWebView = new PostWebView(activity, IpostWebView);
		postWebView.launchView(strURL, strPostData);
	}
	
	/**
	 * Returns the Wi-Fi MAC address. This can block, polling every 500 ms until the adapter
	 * reports one.
	 */
	public static String getMacaddress(Activity activity) {
		
		WifiManager wfManager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		String macAddress;
		
		if(wfManager != null && wfManager.getConnectionInfo() != null && wfManager.getConnectionInfo().getMacAddress() != null) {
			macAddress = wfManager.getConnectionInfo().getMacAddress();
		}
		else{
			// Wi-Fi is switched on temporarily so the MAC address can be read, then restored
			boolean needToDisableWifi = false;
			if(!wfManager.isWifiEnabled()) {
				needToDisableWifi = true;
				// Retries every 500 ms until the enable request is accepted. Interruptions are
				// ignored.
				while(!wfManager.setWifiEnabled(true)) {
					try {
						Thread.sleep(500);
					} catch (Exception e) {
						
					}
				}
			}
			// Waits in 500 ms steps until the connection info carries a MAC address.
			while(wfManager.getConnectionInfo() == null || wfManager.getConnectionInfo().getMacAddress() == null) {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					
				}
			}
			
			WifiInfo wifiInfo = wfManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
			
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
        String language = locale.toString();
        
        return language;
	}

}
