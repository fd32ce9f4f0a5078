/*
 * Base for tests that talk to a server. Each test gets its own MockWebServer, started before the
 * test and shut down after it. Helpers queue replies, open the login table, store a sample user
 * and wait for replies.
 */
package in.kc.college;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import in.kc.college.b.LoginDatabase;
import in.kc.college.c.User2;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the app's "server" preference at a local test server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // commit writes the preference synchronously, so it is in place before the test starts any
        // activity that reads it.
        ApplicationClass.getPreferences().edit().putString("server", server.url("/").toString()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String json) {
        // Queued replies are served in order, one per request.
        server.enqueue(new MockResponse().setBody(json));
    }

    protected static LoginDatabase database() {
        return new LoginDatabase(RuntimeEnvironment.getApplication());
    }

    protected static void saveUser() {
        database().saveUser(new User2("Asha Rao", "10234", "asha@kc.in", "asharao", "u-17", "2024-01-05 09:30:00"));
    }

    /** Runs the main looper until done holds: the answers arrive from a network thread. */
    protected static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of 20ms, about five seconds. If done never holds, the loop
        // simply ends and the caller's assertions fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
