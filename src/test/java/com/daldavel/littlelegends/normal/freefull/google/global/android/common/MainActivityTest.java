/*
 * Checks what a launched MainActivity does beyond hosting Unity: it asks the launcher for a
 * home-screen shortcut, opens an SMS app, and passes activity results on to both the in-app plugin
 * and the hub SDK. Each test builds its own activity through create, start and resume.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldavel.module.inapp.unityplugin.InAppUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static List<Intent> shortcutRequests() {
		// Robolectric records broadcasts sent through the application; only the launcher's
		// install-shortcut ones are kept.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(intent -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()))
				.collect(Collectors.toList());
	}

	@Test
	public void firstStartOnlyAsksTheLauncherForAShortcut() {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, shortcutRequests().size());
		Intent request = shortcutRequests().get(0);
		assertEquals("Little Legends", request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The shortcut opens MainActivity itself.
		assertEquals(MainActivity.class.getName(),
				((Intent) request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

		Robolectric.buildActivity(MainActivity.class).setup();
		// A second launch adds no request, so the request is made only on first start.
		assertEquals(1, shortcutRequests().size());
	}

	@Test
	public void sendSmsOpensAnSmsAppWithTheText() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.sendSMS("01012345678", "join me");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("sms:01012345678", started.getDataString());
		assertEquals("join me", started.getStringExtra("sms_body"));
	}

	@Test
	public void activityResultReachesTheInAppPluginAndTheHubSdk() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		new InAppUnityPlugin(activity, "IAP");
		UnityScripts.hubController().Initialize("code", "product", true);

		UnityScripts.deliverResult(activity, Activity.RESULT_CANCELED, new Intent().putExtra("pid", "gem"));

		// A cancelled result carrying pid gem reaches the IAP object as BUY_CANCELED.
		assertTrue(UnityScripts.messages().contains("IAP.sendCallback: BUY_CANCELED"));
		// Peppermint logs one line tagged "Peppermint" per onActivityResult, so a count of 1 means
		// the activity forwarded the result exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("Peppermint").size());
	}
}
