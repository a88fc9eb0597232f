/*
 * Tests how InAppUnityPlugin relays InApp's billing events to the Unity object it was given, here
 * "IAP". Each event arrives as setPid, setQuantity, setUid, setAdditionalInfo and setStateValue,
 * then sendCallback with the event's name. events() keeps only those names. InApp reports a pid
 * unpaid unless markPaidForTest names it.
 */
package com.daldavel.module.inapp.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.daldavel.littlelegends.normal.freefull.google.global.android.common.MainActivity;
import com.daldavel.littlelegends.normal.freefull.google.global.android.common.UnityScripts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InAppUnityPluginTest {

	private MainActivity activity;
	private InAppUnityPlugin plugin;

	@Before
	public void createThePlugin() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		plugin = new InAppUnityPlugin(activity, "IAP");
	}

	private void purchaseScreenAnswers(int resultCode, String pid) {
		// Quantity 3 and the other extras come back in the set messages.
		UnityScripts.deliverResult(activity, resultCode,
				new Intent().putExtra("pid", pid).putExtra("quantity", 3).putExtra("uid", "u-1").putExtra("additionalInfo", "info"));
	}

	private static List<String> events() {
		return UnityScripts.messages().stream().filter(message -> message.startsWith("IAP.sendCallback: "))
				.map(message -> message.substring("IAP.sendCallback: ".length())).collect(Collectors.toList());
	}

	@Test
	public void itemListReachesUnity() {
		// "a||b|" leaves two items, a and b, so quantity is 2. Each item is six tab-separated
		// fields: the pid, four empty strings and amount 0. The items are joined by a tab.
		assertEquals(0, plugin.iapInitialize(1, "a||b|", "app-1", true));

		assertEquals(Arrays.asList("IAP.setPid: ", "IAP.setQuantity: 2", "IAP.setUid: ", "IAP.setAdditionalInfo: ",
				"IAP.setStateValue: a\t\t\t\t\t0\tb\t\t\t\t\t0", "IAP.sendCallback: GET_ITEM_LIST"), UnityScripts.messages());
	}

	@Test
	public void licenceCheckIsRefused() {
		plugin.iapAuthorizeLicense();

		assertEquals(1, UnityScripts.messages().size());
		// The refusal is a single message, with no sendCallback.
		assertTrue(UnityScripts.messages().get(0).startsWith("IAP.setAUTHORIZE_LICENSE_FAILED: "));
	}

	@Test
	public void targetSelectionFailsUntilInitialized() {
		plugin.iapSelectTarget();
		assertEquals(Arrays.asList("IAP.setTARGETING_FAILED: -1"), UnityScripts.messages());

		plugin.iapInitialize(2, "p1", "app-1", false);
		// Clears the initialization messages so only the targeting answer is left.
		ShadowLog.clear();
		plugin.iapSelectTarget();
		assertEquals(Arrays.asList("IAP.setTARGETING_SUCCESS: 2"), UnityScripts.messages());
	}

	@Test
	public void purchaseResultsAreRelayed() {
		plugin.markPaidForTest("gem");
		purchaseScreenAnswers(Activity.RESULT_OK, "gem");
		List<String> bought = UnityScripts.messages();
		purchaseScreenAnswers(Activity.RESULT_OK, "coin");
		purchaseScreenAnswers(Activity.RESULT_CANCELED, "coin");
		plugin.iapInitialize(1, "gem|coin", "app-1", true);

		// gem is paid, so OK gives BUY_SUCCESS then PURCHASE_UPDATED. Unpaid coin gives
		// BUY_FAILED. Initializing restores gem only.
		assertEquals(Arrays.asList("BUY_SUCCESS", "PURCHASE_UPDATED", "BUY_FAILED", "BUY_CANCELED", "GET_ITEM_LIST", "RESTORE_SUCCESS"),
				events());
		assertEquals(Arrays.asList("IAP.setPid: gem", "IAP.setQuantity: 3", "IAP.setUid: u-1", "IAP.setAdditionalInfo: info"),
				bought.subList(0, 4));
		// The state value is the pid and a non-empty order id.
		assertTrue(bought.get(4).matches("IAP.setStateValue: gem\t[^\t]+"));
		// Six messages per event put BUY_FAILED's state value at index 16. It holds error 1 for
		// unpaid, then the result code RESULT_OK, which is -1, then the text.
		assertEquals("IAP.setStateValue: 1\t-1\tunpaid: no store took a payment", UnityScripts.messages().get(16));
	}
}
