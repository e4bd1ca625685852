/*
 * The helpers share one pattern: act on an activity, then let next() turn the intents the app
 * fired into real activities and wait for the wanted one. Robolectric records startActivity
 * without launching anything, and Volley posts its callbacks to the main looper, so all waiting
 * goes through await(), which idles that looper. login(), list() and profile() chain these steps
 * along the app's main paths.
 */
package com.tordefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, against the backend stand-in, freshly seeded for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test gets a server reloaded from the seed file, so data written by one test never
     * reaches the next.
     */
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Loops the main looper until done holds, for ten seconds at most. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Sleeping between polls gives Volley's background threads time to finish their network
        // work before the looper is idled again.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Starts each activity that the app starts, as Android would, until one of the given type. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // A one-element array, because the lambda can only capture an effectively final holder.
        Activity[] started = new Activity[1];
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                // Every started activity is built and set up, not just the wanted type.
                // Intermediate screens, such as a Search_* fetch screen, therefore run their
                // onCreate and send their requests along the way.
                started[0] = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            }
            return type.isInstance(started[0]);
        });
        // After a timeout, started[0] is null or of another type, and the test fails here.
        if (!type.isInstance(started[0])) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return type.cast(started[0]);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // This only works for explicit intents; an implicit intent has no component, so
            // getComponent gives null and the call throws NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Volley dispatcher threads alive now. */
    static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                threads.add(thread);
            }
        }
        return threads;
    }

    static String toast() throws InterruptedException {
        // Returns null if no toast appears within ten seconds.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static RecomShowProfile login(String member) throws InterruptedException {
        click(Robolectric.setupActivity(LaunchActivity.class), R.id.login);
        Login login = next(Login.class);
        type(login, R.id.editText, member);
        click(login, R.id.login);
        return next(RecomShowProfile.class);
    }

    static <T extends ProfileList> T list(String member, int button, Class<T> type) throws InterruptedException {
        // next() builds the Search_* screen that the button starts, then the list screen that
        // screen opens, so the returned list is already filled.
        click(login(member), button);
        return next(type);
    }

    /** Logs in as member and opens other's profile, as a tap on a list row does. */
    static RecomShowme profile(String member, String other) throws InterruptedException {
        login(member);
        // Built directly, with the same extra that a tap on a ProfileList row sends.
        Robolectric.buildActivity(RecomFullProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), RecomFullProfile.class).putExtra("EXTRA_SESSION_ID", other)).setup();
        return next(RecomShowme.class);
    }
}
