/*
 * Checks that each OfferwallUnityPlugin answers the Unity object named in its own bridge call,
 * "Wall" or "WallEx", and that only the Ex bridge also sends the reward callback.
 */
package com.daldavel.module.offerwall.unityplugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.daldavel.littlelegends.normal.freefull.google.global.android.common.MainActivity;
import com.daldavel.littlelegends.normal.freefull.google.global.android.common.UnityScripts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfferwallUnityPluginTest {

	@Test
	public void bridgesAnswerTheLatestNamedUnityObject() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		new OfferwallUnityPlugin(activity).initializeBridge("u-1", true, "Wall");
		new OfferwallUnityPlugin(activity).initializeBridgeEx("u-2", false, "WallEx");

		// The reward fields are tab-separated in the callback's order, starting with error 1 and
		// ending with a tab.
		assertEquals(Arrays.asList("Wall.offerwallCallbackBridge: 0", "WallEx.offerwallCallbackBridge: 0",
				"WallEx.offerwallRewardCallbackBridge: 1\tno reward is due for user u-2\t0\t\t\t0\t"), UnityScripts.messages());
	}
}
