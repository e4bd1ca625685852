/*
 * send() walks the full path from a viewed profile to the message reply screen. The tests check
 * the stored message, the push sent to the receiver's token, and the guard against empty text.
 */
package com.tordefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;

public class MessageTest extends AppTest {

    static SearchWelcomeMessage send(String from, String to, String text) throws Exception {
        click(profile(from, to), R.id.button5);
        SearchMessage message = next(SearchMessage.class);
        type(message, R.id.messageText, text);
        click(message, R.id.button);
        return next(SearchWelcomeMessage.class);
    }

    @Test
    public void messageIsStoredAndPushedToTheReceiversToken() throws Exception {
        SearchWelcomeMessage status = send("DM1001", "DM1002", "Hello");
        assertEquals("Message Sent Successfully", status.bar.getText().toString());
        // The push is a separate request to /fcm/send, so the test polls for it instead of
        // checking right away.
        assertTrue(await(() -> !BackendServer.pushes.isEmpty()));
        JSONObject push = BackendServer.pushes.get(0);
        assertEquals("token-dm1002", push.getString("to"));
        assertEquals("Hello", push.getJSONObject("notification").getString("text"));
        assertEquals("ASHA RAO:-Hello", push.getJSONObject("notification").getString("title"));
        // Logs in as the receiver to confirm the message was stored; its row shows the sender's
        // name, then the text.
        assertEquals("Asha Rao\nHello", list("DM1002", R.id.mess, Messaged.class).myList.get(0));

        // The reply screen's loginnow button should lead back home.
        click(status, R.id.loginnow);
        next(RecomShowProfile.class);
    }

    @Test
    public void noPushWhenTheReceiverBlockedTheSender() throws Exception {
        send("DM1001", "DM1004", "Hello");
        // Waits the full ten seconds of await before concluding that no push was sent, so this
        // test is slow by design.
        assertFalse(await(() -> !BackendServer.pushes.isEmpty()));
        assertEquals("Asha Rao\nHello", list("DM1004", R.id.mess, Messaged.class).myList.get(0));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        click(profile("DM1001", "DM1002"), R.id.button5);
        SearchMessage message = next(SearchMessage.class);
        click(message, R.id.button);
        assertEquals("Please Enter Message", toast());
        // A rejected send starts no screen.
        assertNull(shadowOf(message).getNextStartedActivity());
    }
}
