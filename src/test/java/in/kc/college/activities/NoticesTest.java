/*
 * Drives MainActivity, BrowserActivity and RegisteredActivity against the local test server. It
 * covers the stored feed shown first and then replaced, tapping a notice, an unreachable server,
 * the profile screen and signing out. The fetched feed has three entries, one marked only for
 * version 3.0. The tests expect the list to show the other two while the stored file keeps all
 * three.
 */
package in.kc.college.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import in.kc.college.R;
import in.kc.college.ServerTest;
import in.kc.college.d.RssFeed;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NoticesTest extends ServerTest {
    private static final String STORED = "{\"entries\":[{\"title\":\"Old notice\",\"desc\":\"<p>old</p>\",\"date\":\"2024-02-01T10:00:00\"}]}";
    private static final String FETCHED = "{\"entries\":["
            + "{\"title\":\"Exam timetable\",\"desc\":\"<p>Exams start <b>Monday</b></p>\",\"date\":\"2024-03-04T09:00:00\"},"
            + "{\"title\":\"Only for 3.0\",\"desc\":\"<p>update</p>\",\"date\":\"2024-03-05T09:00:00\",\"ver\":\"3.0\"},"
            + "{\"title\":\"Staff meeting\",\"desc\":\"<p>Hall B</p>\",\"date\":\"2024-03-06T15:00:00\",\"ver\":\"4.1.3\"}]}";

    /**
     * findViewHolderForAdapterPosition only returns holders for rows already laid out, so callers
     * idle the looper first; the text is trimmed before comparing.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString().trim();
    }

    private static RecyclerView fetched(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.notices);
        // Two rows means the fetched feed has replaced the single stored notice; the extra idle
        // lets the RecyclerView lay out the new rows.
        runUntil(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void storedFeedShowsAtOnceThenTheFetchedOneReplacesItAndIsStored() throws Exception {
        RssFeed.writeRssFile(RuntimeEnvironment.getApplication(), STORED);
        // The one-second body delay stops the reply from arriving before the stored notice is
        // checked.
        server.enqueue(new MockResponse().setBody(FETCHED).setBodyDelay(1, TimeUnit.SECONDS));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.notices);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Old notice", text(list, 0, R.id.lblTitle));

        fetched(main);
        // takeRequest returns the first request the server received, which is the feed GET.
        assertEquals("GET /feed HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals("Exam timetable", text(list, 0, R.id.lblTitle));
        // The HTML body is shown as plain text, with its tags removed.
        assertEquals("Exams start Monday", text(list, 0, R.id.lblDesc));
        // The entry's ISO timestamp is shown as a short weekday, month and day, then an apostrophe
        // and the two-digit year.
        assertEquals("Mon, Mar 4 '24", text(list, 0, R.id.lblDate));
        assertEquals("Staff meeting", text(list, 1, R.id.lblTitle));
        // The stored file holds the whole reply, three entries, not only the two that are shown.
        assertEquals(3, RssFeed.readRssFile(main).getJSONArray("entries").length());
    }

    @Test
    public void tapOpensTheNoticeInTheBrowser() throws Exception {
        answer(FETCHED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Position 1 is the staff meeting notice, the second entry shown.
        fetched(main).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("Staff meeting", browser.getSupportActionBar().getTitle());
        WebView web = browser.findViewById(R.id.webview);
        // The body reaches the WebView unchanged, tags included.
        assertEquals("<p>Hall B</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        browser.onSupportNavigateUp();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void unreachableServerKeepsTheStoredFeedAndSaysSo() throws Exception {
        // Shutting the server down before the activity starts makes the feed request fail.
        server.shutdown();
        RssFeed.writeRssFile(RuntimeEnvironment.getApplication(), STORED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(main.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        // Both the list and the stored file still hold only the single stored notice.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.notices)).getAdapter().getItemCount());
        assertEquals(1, RssFeed.readRssFile(main).getJSONArray("entries").length());
    }

    @Test
    public void profileShowsTheSavedUserAndItsButtonClosesIt() {
        saveUser();
        // The queued reply gives MainActivity's feed request an answer.
        answer(FETCHED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.profile);

        RegisteredActivity profile = Robolectric.buildActivity(RegisteredActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Each field of the saved sample user appears in its own view, in the same order as the
        // values below.
        int[] ids = {R.id.name, R.id.empid, R.id.username, R.id.email, R.id.created};
        String[] shown = {"Asha Rao", "10234", "asharao", "asha@kc.in", "2024-01-05 09:30:00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) profile.findViewById(ids[i])).getText().toString());
        }
        // The profile's button with id login closes the screen.
        profile.findViewById(R.id.login).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void signOutClearsTheSavedUserAndReturnsToSignIn() {
        saveUser();
        answer(FETCHED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.logout);

        // With no saved user left, LoginActivity shows the sign-in form instead of jumping back to
        // the notices.
        assertNull(database().getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
