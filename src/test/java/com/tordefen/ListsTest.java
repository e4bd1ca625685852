/*
 * Tests run against the seeded data, in which DM1001 has fixed interests and messages. Each list
 * test logs in, taps one home button, and checks the ids and row text the list screen built.
 */
package com.tordefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

public class ListsTest extends AppTest {

    @Test
    public void acceptedListsMutualInterestAndOpensTheTappedProfile() throws Exception {
        // The backend lists a member as accepted only when interest exists in both directions, so
        // a single mutual member of DM1001 is expected.
        Accepted accepted = list("DM1001", R.id.acceptedme, Accepted.class);
        assertEquals(List.of("DM1002"), accepted.profiles);
        assertEquals("Vikram Singh\n1987-09-03, Delhi", accepted.myList.get(0));
        // A tap on row 0 should pass profiles[0] through RecomFullProfile into RecomShowme.
        shadowOf(accepted.lv).performItemClick(0);
        RecomShowme shown = next(RecomShowme.class);
        assertEquals("DM1002", RecomFullProfile.profileId);
        assertEquals("Vikram Singh", shown.aboutme.getText().toString().split("\n")[0]);
    }

    @Test
    public void interestsReceivedListTheirSenders() throws Exception {
        assertEquals(List.of("DM1002", "DM1003"), list("DM1001", R.id.proposalme, Proposals.class).profiles);
    }

    @Test
    public void interestsSentListTheirReceivers() throws Exception {
        assertEquals(List.of("DM1002", "DM1004"), list("DM1001", R.id.proposedbyme, Proposed.class).profiles);
    }

    @Test
    public void messagesListTheSenderAndText() throws Exception {
        Messaged messaged = list("DM1001", R.id.mess, Messaged.class);
        assertEquals(List.of("DM1003"), messaged.profiles);
        assertEquals("Rahul Menon\nHello Asha, I liked your profile.", messaged.myList.get(0));
    }

    @Test
    public void listScreensStopTheirRequestThreadsWhenDestroyed() throws Exception {
        login("DM1001");
        Set<Thread> before = volleyThreads();
        // Each fetch screen is built directly, and next waits for its list, so the request has
        // completed before destroy runs onDestroy.
        for (Class<? extends Activity> screen : List.of(Search_proposals.class, Search_Proposed.class, Search_Message.class)) {
            ActivityController<? extends Activity> search = Robolectric.buildActivity(screen).setup();
            next(ProfileList.class);
            search.destroy();
        }
        // Passes once no Volley thread is alive that was not already alive before the loop.
        assertTrue(await(() -> before.containsAll(volleyThreads())));
    }

    @Test
    public void aListWithTheServerStoppedOnlyToasts() throws Exception {
        // With the server down, the fetch screen should toast and start no list. The finally block
        // restarts the server so that stopBackend finds it running, as after any other test.
        BackendServer.stop();
        try {
            click(login("DM1001"), R.id.acceptedme);
            Search_Accepted search = next(Search_Accepted.class);
            assertEquals("Please Check Internet.Try Again", toast());
            assertNull(shadowOf(search).getNextStartedActivity());
        } finally {
            BackendServer.start();
        }
    }
}
