/*
 * Covers the launch screen's two paths: member-id entry with its guard against empty input, and
 * the terms page with and without a network.
 */
package com.tordefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void loginOpensHomeOnlyWithAMemberId() throws Exception {
        click(Robolectric.setupActivity(LaunchActivity.class), R.id.login);
        Login login = next(Login.class);
        click(login, R.id.login);
        assertEquals("Please Enter Your Member Id", toast());
        // An empty id shows a toast and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.editText, "DM1001");
        click(login, R.id.login);
        next(RecomShowProfile.class);
        // The typed id is kept in the static field Login.userId.
        assertEquals("DM1001", Login.userId);
    }

    @Test
    public void termsShowThePageOrSayTheNetworkIsDown() throws Exception {
        click(Robolectric.setupActivity(LaunchActivity.class), R.id.button);
        Term term = next(Term.class);
        WebView page = term.findViewById(R.id.webView);
        assertEquals("https://www.app-backend.example/divorcetermsandroidnew.php", shadowOf(page).getLastLoadedUrl());
        // Going back from the terms page is expected to start LaunchActivity again.
        term.onBackPressed();
        next(LaunchActivity.class);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects Term to show a toast and to have no WebView in
        // its layout.
        shadowOf(network).setActiveNetworkInfo(null);
        term = Robolectric.setupActivity(Term.class);
        assertEquals("Network Not Available", toast());
        assertNull(term.findViewById(R.id.webView));
    }
}
