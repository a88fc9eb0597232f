/*
 * Unity host activity that creates a shared HubUnityController and asks the launcher once for a
 * home-screen shortcut. It forwards activity results to InAppUnityPlugin and to Peppermint. It
 * also exposes sendSMS to open a messaging app.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.daldavel.module.inapp.unityplugin.InAppUnityPlugin;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	private static HubUnityController mHubUnityController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The controller is stored in a static field before super.onCreate starts the Unity
		// player.
		mHubUnityController = new HubUnityController(this);
		super.onCreate(savedInstanceState);

		addShortcut();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		try {
			// Order matters: if InAppUnityPlugin throws, Peppermint is not notified. Before
			// Initialize, getPeppermint returns null, and the resulting exception is only printed.
			InAppUnityPlugin.getInstance().onActivityResult(requestCode, resultCode, data);
			mHubUnityController.getPeppermint().onActivityResult(requestCode, resultCode, data);
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addShortcut() {
		
		SharedPreferences _pref = getSharedPreferences("littleLegendsPref", Context.MODE_PRIVATE);
		// The stored flag makes the shortcut broadcast happen only once while the preferences are
		// kept. It is set after sending, whether or not a launcher acts on the broadcast.
		boolean isShortcut = _pref.getBoolean("isShortcut", false);
 
		if (!isShortcut) {
			Intent shortcutIntent = new Intent();
			
			Intent i = new Intent();
			i.setClassName(this, getClass().getName());
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
			
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.app_icon));
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(shortcutIntent);
			
			SharedPreferences.Editor editor = _pref.edit();
			editor.putBoolean("isShortcut", true);
			editor.commit();
		}
	}
	

 	
	
	/**
	 * Opens an SMS app addressed to smsNumber with smsText prefilled.
	 */
	public void sendSMS(String smsNumber, String smsText) 
	{ 
		Intent intent=new Intent(Intent.ACTION_VIEW); 



		intent.putExtra("sms_body", smsText); 

		// For example, the number 12345 gives the URI sms:12345.
		intent.setData(Uri.parse("sms:" + smsNumber)); 

		startActivity(intent); 
	} 
}
