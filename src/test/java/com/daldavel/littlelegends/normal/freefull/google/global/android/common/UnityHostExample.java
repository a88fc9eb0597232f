/*
 * Runs every Unity-facing entry once, in the order a game would, with no assertions, so the
 * printed log shows each call and what reached Unity. The hub is initialized before its requests
 * and uninitialized only after the purchase results are delivered. The offerwall, web view and
 * device-info calls come last.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.content.Intent;

import com.daldavel.ion.plugin.llutilplugin.LLUtilPlugin;
import com.daldavel.module.inapp.unityplugin.InAppUnityPlugin;
import com.daldavel.module.offerwall.unityplugin.OfferwallUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric launches MainActivity, then this plays Unity's scripts, calling each entry
 * once. What reached Unity is printed as "I/Unity: gameObject.method: message" lines.
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playUnityScripts() throws Exception {
		// Sends every log line, the "Unity" ones included, to standard output as it is written.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.sendSMS("01012345678", "join me");

		HubUnityController hub = UnityScripts.hubController();
		hub.Initialize("code", "product", true);
		hub.Auth("Hub", "OnAuth");
		hub.Logout("Hub", "OnLogout");
		hub.GuestAcquireUid("Hub", "OnGuestUid");
		hub.GuestBind("guest-1", "user-1", "Hub", "OnGuestBind");
		hub.ShowDialog("/notice", "Hub", "OnDialogClose");
		hub.AsyncRequest("user/get", "{\"id\":7}", "Hub", "OnAsync");
		hub.SocialRequest("friends", "list", "", "Hub", "OnSocial");

		InAppUnityPlugin inApp = new InAppUnityPlugin(activity, "InApp");
		inApp.iapInitialize(1, "gem|coin", "app-1", true);
		inApp.iapAuthorizeLicense();
		inApp.iapSelectTarget();
		// gem is never marked paid here, so this OK result ends in BUY_FAILED, and the cancelled
		// coin result that follows ends in BUY_CANCELED.
		UnityScripts.deliverResult(activity, Activity.RESULT_OK, new Intent().putExtra("pid", "gem").putExtra("uid", "user-1"));
		UnityScripts.deliverResult(activity, Activity.RESULT_CANCELED, new Intent().putExtra("pid", "coin").putExtra("uid", "user-1"));
		hub.Uninitialize();

		// Each bridge gets its own plugin instance and names the Unity object its answers go to.
		new OfferwallUnityPlugin(activity).initializeBridge("user-1", true, "Offerwall");
		new OfferwallUnityPlugin(activity).initializeBridgeEx("user-1", true, "Offerwall");

		LLUtilPlugin.OpenWebView(activity, "https://pay.example/charge", "item=gem");
		System.out.println("getMacaddress: " + LLUtilPlugin.getMacaddress(activity));
		System.out.println("getOSVersion: " + LLUtilPlugin.getOSVersion());
		System.out.println("getCurrentLocale: " + LLUtilPlugin.getCurrentLocale(activity));
	}
}
