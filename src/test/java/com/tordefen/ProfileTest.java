/*
 * Each test opens another member's profile through profile() and taps one action. It then reads
 * the backend's state or the list screens to confirm the effect.
 */
package com.tordefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheMembersData() throws Exception {
        RecomShowme shown = profile("DM1001", "DM1003");
        assertEquals("Rahul Menon\nDate of Birth: 1985-01-21\nGender: Male\nReligion: Hindu\nCommunity: Malayali"
                + "\nSub Community: Nair\nMarital Status: Awaiting Divorce\nLiving In: Kochi", shown.aboutme.getText().toString());
    }

    @Test
    public void expressedInterestReachesBothMembersLists() throws Exception {
        // DM1005 expresses interest in DM1004, and the reply text comes back on WelcomeExpress.
        click(profile("DM1005", "DM1004"), R.id.button3);
        assertEquals("Interest Sent Successfully", next(WelcomeExpress.class).bar.getText().toString());
        // The interest now appears in DM1004's received list and in DM1005's sent list. Accepted
        // stays empty because it needs interest in both directions.
        assertEquals(List.of("DM1001", "DM1005"), list("DM1004", R.id.proposalme, Proposals.class).profiles);
        assertEquals(List.of("DM1004"), list("DM1005", R.id.proposedbyme, Proposed.class).profiles);
        assertEquals(List.of(), list("DM1005", R.id.acceptedme, Accepted.class).profiles);

        // Once DM1004 expresses interest back, each member appears in the other's accepted list.
        click(profile("DM1004", "DM1005"), R.id.button3);
        next(WelcomeExpress.class);
        assertEquals(List.of("DM1005"), list("DM1004", R.id.acceptedme, Accepted.class).profiles);
        assertEquals(List.of("DM1004"), list("DM1005", R.id.acceptedme, Accepted.class).profiles);
    }

    @Test
    public void blockIsRecordedByTheServer() throws Exception {
        click(profile("DM1003", "DM1002"), R.id.button4);
        assertEquals("Profile Blocked Successfully", next(BlockWelcomeExpress.class).bar.getText().toString());
        // Blocks are stored as [blocker, blocked] pairs.
        assertTrue(BackendServer.blocks.contains(List.of("DM1003", "DM1002")));
    }

    @Test
    public void searchExpressSendsInterestInTheViewedProfile() throws Exception {
        // Opening DM1005's profile leaves its id in RecomFullProfile.profileId. Search_Express is
        // then started here with no extras, and the test expects it to use that id.
        profile("DM1002", "DM1005");
        Set<Thread> before = volleyThreads();
        ActivityController<Search_Express> search = Robolectric.buildActivity(Search_Express.class,
                new Intent(RuntimeEnvironment.getApplication(), Search_Express.class)).setup();
        assertEquals("Interest Sent Successfully", next(SearchExpress.class).bar.getText().toString());
        search.destroy();
        // Like the list screens, Search_Express must stop its Volley threads when it is destroyed.
        assertTrue(await(() -> before.containsAll(volleyThreads())));
        // DM1002 should now appear in DM1005's received list.
        assertEquals(List.of("DM1002"), list("DM1005", R.id.proposalme, Proposals.class).profiles);
    }
}
