/*
 * Exercises LLUtilPlugin and PostWebView under Robolectric against a freshly launched
 * MainActivity. ShadowPostingWebView replaces WebView.postUrl, so no page loads. It keeps the last
 * posted view, URL and body in static fields. A test then calls that view's WebViewClient
 * callbacks by hand to drive the dialogs. The fields are shared by all tests and overwritten by
 * every post, so a test must post before reading them.
 */
package com.daldavel.ion.plugin.llutilplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldavel.littlelegends.normal.freefull.google.global.android.common.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LLUtilPluginTest.ShadowPostingWebView.class)
public class LLUtilPluginTest {

	private static final String URL = "https://pay.example/charge";

	/** Plays the WebView engine, which Robolectric doesn't provide: records the last POST. */
	@Implements(WebView.class)
	public static class ShadowPostingWebView extends ShadowWebView {
		static WebView view;
		static String url;
		static byte[] body;

		@RealObject
		private WebView realView;

		@Implementation
		protected void postUrl(String postedUrl, byte[] postData) {
			// The real WebView is kept so a test can reach the WebViewClient the plugin installed
			// on it.
			view = realView;
			url = postedUrl;
			body = postData;
		}
	}

	private Activity activity;

	@Before
	public void startTheGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void openWebViewPostsTheBodyAndShowsDialogAndSpinnerOnFirstLoad() {
		// The é takes two bytes in UTF-8, so the body check proves the text was encoded as UTF-8
		// rather than one byte per character.
		LLUtilPlugin.OpenWebView(activity, URL, "name=h\u00e9ros");
		assertEquals(URL, ShadowPostingWebView.url);
		assertArrayEquals("name=h\u00e9ros".getBytes(UTF_8), ShadowPostingWebView.body);
		// Posting alone shows nothing; the dialogs wait for the first loaded resource.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		WebView view = ShadowPostingWebView.view;
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onLoadResource(view, URL);
		client.onLoadResource(view, URL + "/style.css");
		// Two dialogs after two loads means the first load showed both and the second added none.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// The spinner is the later of the two, and the user cannot dismiss it.
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertFalse(shadowOf(spinner).isCancelable());

		client.onPageFinished(view, URL);
		assertFalse(spinner.isShowing());

		// A null body is posted as an empty array, not as null.
		LLUtilPlugin.OpenWebView(activity, URL, null);
		assertEquals(0, ShadowPostingWebView.body.length);
	}

	@Test
	public void cancellingTheDialogTellsTheListener() {
		// A one-element array, because the lambda may only capture an effectively final variable.
		boolean[] finished = { false };
		new PostWebView(activity, () -> finished[0] = true).launchView(URL, "a=1");
		WebView view = ShadowPostingWebView.view;
		shadowOf(view).getWebViewClient().onLoadResource(view, URL);

		// Dialog 0 is the first shown, not the spinner; back cancels it.
		ShadowDialog.getShownDialogs().get(0).onBackPressed();
		// Dialog listeners are delivered as messages on the main looper, so the looper is idled
		// before the flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(finished[0]);
	}

	@Test
	@Config(qualifiers = "fr-rCA")
	public void deviceInfo() {
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

		assertEquals("12:34:56:78:9a:bc", LLUtilPlugin.getMacaddress(activity));
		// 15 is the Android release Robolectric reports for the SDK level the tests run at.
		assertEquals("15", LLUtilPlugin.getOSVersion());
		assertEquals("fr_CA", LLUtilPlugin.getCurrentLocale(activity));
	}

	@Test
	public void macAddressGivesUpWhenWifiNeverReportsOne() throws InterruptedException {
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(null);
		shadowOf(wifi).setConnectionInfo(wifiInfo);

		// Not null, so a reader still stuck at the 30-second timeout fails assertNull instead of
		// passing.
		String[] macAddress = { "still waiting" };
		Thread reader = new Thread(() -> macAddress[0] = LLUtilPlugin.getMacaddress(activity));
		// A daemon thread, so a reader that never returns cannot keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		reader.join(30000);
		assertNull(macAddress[0]);
		// Giving up must leave Wi-Fi off, as it was.
		assertFalse(wifi.isWifiEnabled());
	}
}
