/*
 * Tests sign-in on LoginActivity against the mock server. A saved user skips the form and goes
 * straight to MainActivity. A successful reply is stored through database() and opens
 * MainActivity. A refused reply shows the server's message and stores nothing.
 */
package in.kc.college.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import in.kc.college.ApplicationClass;
import in.kc.college.R;
import in.kc.college.ServerTest;
import in.kc.college.c.User2;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ServerTest {

    /**
     * Only fills in and submits the form; callers wait for the asynchronous reply themselves.
     */
    private LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void startShowsSignInAndGoesOnWithSavedUser() {
        // The test application must be ApplicationClass, so that the app's own start-up runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login).isShown());

        // Once a user is saved, a fresh LoginActivity finishes at once and starts MainActivity.
        saveUser();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInSavesTheReturnedUserAndOpensNotices() throws Exception {
        answer("{\"error\":false,\"user\":{\"name\":\"Asha Rao\",\"empid\":\"10234\",\"email\":\"asha@kc.in\","
                + "\"username\":\"asharao\",\"uid\":\"u-17\",\"created_at\":\"2024-01-05 09:30:00\"}}");
        // The username has spaces around it; the body check below expects it trimmed, while the
        // password goes as typed.
        LoginActivity login = signIn(" asharao ", "secret1");
        runUntil(login::isFinishing);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST /login HTTP/1.1", request.getRequestLine());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("username=asharao") && body.contains("password=secret1"));
        // The saved user keeps the fields from the server's reply, including uid and created_at as
        // given.
        User2 user = database().getUser();
        assertEquals("u-17", user.getUid());
        assertEquals("asharao", user.getUsername());
        assertEquals("2024-01-05 09:30:00", user.getCreatedAt());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndSavesNothing() throws Exception {
        answer("{\"error\":true,\"message\":\"Wrong username or password\"}");
        LoginActivity login = signIn("asharao", "wrong12");
        // A refused sign-in doesn't finish the screen, so the test waits for the toast instead.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertNull(database().getUser());
        assertFalse(login.isFinishing());
    }
}
