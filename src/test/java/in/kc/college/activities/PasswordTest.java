/*
 * Drives the change-password and forgot-password screens under Robolectric against the mock web
 * server from ServerTest. Each test queues server replies with answer or enqueue, types into a
 * screen and clicks, then reads what reached the server and what the screen did. Queued replies
 * are used in order, so the order of answer calls must match the order in which the app sends its
 * requests.
 */
package in.kc.college.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import in.kc.college.R;
import in.kc.college.ServerTest;
import in.kc.college.d.InputValidator;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends ServerTest {

    /**
     * Builds the activity with the given intent (null opens it bare), runs it through setup and
     * types text into one EditText, which is assumed to be an EditText.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, int field, String text) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) activity.findViewById(field)).setText(text);
        return activity;
    }

    @Test
    public void changePasswordSendsUidAndPasswordAndClosesOnSuccess() throws Exception {
        saveUser();
        // MainActivity sends a request as it starts, and that request takes this first queued
        // reply; the second reply answers the password change.
        answer("{\"entries\":[]}");
        answer("{\"error\":false,\"message\":\"Password changed\"}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Removes MainActivity's own request from the recorded queue, so that the takeRequest
        // further down returns the changepass request.
        server.takeRequest();
        shadowOf(main).clickMenuItem(R.id.change_password);
        // Opens the screen with the intent that the menu click started, as MainActivity would.
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, shadowOf(main).getNextStartedActivity(), R.id.newpass, "newpass1");
        screen.findViewById(R.id.btchangepass).performClick();
        // The reply comes back asynchronously, so the test waits until the success reply makes the
        // screen finish before checking anything.
        runUntil(screen::isFinishing);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST /changepass HTTP/1.1", request.getRequestLine());
        String body = request.getBody().readUtf8();
        // Only checks that both form fields are present, not their order; the uid is the one
        // expected from the user that saveUser stores.
        assertTrue(body, body.contains("uid=u-17") && body.contains("password=newpass1"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPasswordShowsItsErrorAndCancelCloses() {
        saveUser();
        // Trimmed, "abc " has three characters, below the five that InputValidatorTest shows a
        // password needs, and that case gets the blank-password message.
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, null, R.id.newpass, "abc ");
        screen.findViewById(R.id.btchangepass).performClick();

        assertEquals(screen.getString(R.string.error_blank_pass), ((TextInputLayout) screen.findViewById(R.id.lay_pass)).getError());
        // Validation fails before any request is built, so the server sees nothing.
        assertEquals(0, server.getRequestCount());
        screen.findViewById(R.id.btcancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheLoadingDialogCancelsTheRequest() throws Exception {
        saveUser();
        // The 300 ms body delay keeps the request in flight while back is pressed on the loading
        // dialog.
        server.enqueue(new MockResponse().setBody("{\"error\":false,\"message\":\"Password changed\"}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, null, R.id.newpass, "newpass1");
        screen.findViewById(R.id.btchangepass).performClick();
        InputValidator.LoadingDialog dialog = (InputValidator.LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        server.takeRequest();
        // Sleeps well past the 300 ms delay so that the reply has arrived, then runs whatever the
        // reply posted to the main looper; no toast and no finish show that the cancelled
        // request's listener never ran.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndClosesOnSuccess() throws Exception {
        // No saveUser here: the forgot-password path starts from the sign-in screen with no one
        // signed in.
        answer("{\"error\":false,\"message\":\"A new password was mailed to you\"}");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.forgot).performClick();
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity(), R.id.email, " asha@kc.in ");
        screen.findViewById(R.id.respass).performClick();
        runUntil(screen::isFinishing);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST /forgot HTTP/1.1", request.getRequestLine());
        // The whole body is this one field: the padded email is sent trimmed, with @ form-encoded
        // as %40.
        assertEquals("email=asha%40kc.in", request.getBody().readUtf8());
        assertEquals("A new password was mailed to you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedEmailShowsItsErrorAndSendsNothing() {
        // An address without a dotted domain is not blank, so it gets the invalid-email message
        // instead.
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class, null, R.id.email, "asha@kc");
        screen.findViewById(R.id.respass).performClick();
        assertEquals(screen.getString(R.string.error_email_invalid), ((TextInputLayout) screen.findViewById(R.id.lay_email)).getError());
        assertEquals(0, server.getRequestCount());
    }
}
