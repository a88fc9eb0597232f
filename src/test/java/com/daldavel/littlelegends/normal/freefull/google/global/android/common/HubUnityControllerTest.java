/*
 * Tests HubUnityController, the static instance MainActivity holds. It hands calls to Peppermint
 * and forwards each answer to the Unity object and method named in the call. The Peppermint here
 * answers at once with JSON naming the call and its arguments. UnityPlayer logs each message under
 * the tag "Unity", so UnityScripts.messages() lists the answers in call order. Every request needs
 * Initialize first; without it each returns -16 and nothing reaches Unity.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HubUnityControllerTest {

	private HubUnityController hub;

	@Before
	public void startTheGame() throws Exception {
		// The activity is launched first; the controller is read from its static field only
		// afterwards.
		Robolectric.buildActivity(MainActivity.class).setup();
		hub = UnityScripts.hubController();
	}

	/** The JSON text that reached Unity's object and method, parsed. */
	private static JSONObject answer(int index, String objectAndMethod) throws Exception {
		String message = UnityScripts.messages().get(index);
		// The message itself is the failure text, so a mismatch shows what actually arrived.
		assertTrue(message, message.startsWith(objectAndMethod + ": "));
		// Skips the name and ": ", e.g. for "Hub.OnAsync" (11 characters) the JSON starts at index
		// 13.
		return new JSONObject(message.substring(objectAndMethod.length() + 2));
	}

	@Test
	public void initializeThenUninitialize() {
		assertEquals(0, hub.Initialize("code", "product", true));
		// A second Initialize is accepted and also returns 0.
		assertEquals(0, hub.Initialize("code", "product", true));
		assertEquals(0, hub.Auth("Hub", "OnAuth"));
		assertEquals(0, hub.Uninitialize());
	}

	@Test
	public void signInRequestsAnswerTheNamedUnityMethod() throws Exception {
		hub.Initialize("code", "product", true);
		hub.Auth("Hub", "OnAuth");
		hub.Logout("Hub", "OnLogout");
		hub.GuestAcquireUid("Guest", "OnUid");
		hub.GuestBind("g-1", "u-1", "Guest", "OnBind");
		hub.ShowDialog("/notice", "Hub", "OnClose");

		List<String> messages = UnityScripts.messages();
		assertEquals(Arrays.asList("Hub.OnAuth: {\"call\":\"auth\"}", "Hub.OnLogout: {\"call\":\"logout\"}"),
				messages.subList(0, 2));
		// The uid is random, so only its presence is checked.
		assertTrue(answer(2, "Guest.OnUid").getString("uid").length() > 0);
		assertEquals("Guest.OnBind: {\"call\":\"guestBind\",\"guestUid\":\"g-1\",\"uid\":\"u-1\"}", messages.get(3));
		// org.json writes "/" as "\/", hence the escaped path.
		assertEquals("Hub.OnClose: {\"call\":\"showDialog\",\"virtualPath\":\"\\/notice\"}", messages.get(4));
	}

	@Test
	public void requestBodiesAreSentAsJson() throws Exception {
		hub.Initialize("code", "product", true);
		// The params text is parsed into a JSON object and nested under "params".
		assertEquals(0, hub.AsyncRequest("user/get", "{\"id\":7}", "Hub", "OnAsync"));
		assertEquals(0, hub.SocialRequest("friends", "list", "{\"page\":2}", "Hub", "OnSocial"));

		JSONObject async = answer(0, "Hub.OnAsync");
		assertEquals("user/get", async.getString("method"));
		assertEquals(7, async.getJSONObject("params").getInt("id"));
		JSONObject social = answer(1, "Hub.OnSocial");
		assertEquals("friends", social.getString("service"));
		assertEquals(2, social.getJSONObject("params").getInt("page"));
	}

	@Test
	public void errorPaths() throws Exception {
		assertEquals(-16, hub.Auth("Hub", "OnAuth"));
		assertEquals(-16, hub.Logout("Hub", "OnLogout"));
		assertEquals(-16, hub.GuestAcquireUid("Hub", "OnUid"));
		assertEquals(-16, hub.GuestBind("g-1", "u-1", "Hub", "OnBind"));
		assertEquals(-16, hub.ShowDialog("/notice", "Hub", "OnClose"));
		assertEquals(-16, hub.AsyncRequest("user/get", "{}", "Hub", "OnAsync"));
		assertEquals(-16, hub.SocialRequest("friends", "list", "{}", "Hub", "OnSocial"));
		assertTrue(UnityScripts.messages().isEmpty());

		hub.Initialize("code", "product", true);
		assertEquals(1201, hub.AsyncRequest("user/get", "{not json", "Hub", "OnAsync"));
		// Text that is not JSON and a JSON array are both refused with 1201, and no callback runs.
		assertEquals(1201, hub.SocialRequest("friends", "list", "[1]", "Hub", "OnSocial"));
		assertTrue(UnityScripts.messages().isEmpty());

		hub.AsyncRequest("user/get", null, "Hub", "OnAsync");
		hub.SocialRequest("friends", "list", "", "Hub", "OnSocial");
		// Null and empty params both become an empty object rather than an error.
		assertEquals(0, answer(0, "Hub.OnAsync").getJSONObject("params").length());
		assertEquals(0, answer(1, "Hub.OnSocial").getJSONObject("params").length());
	}
}
