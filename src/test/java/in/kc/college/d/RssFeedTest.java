/*
 * Tests RssFeed's storage and parsing. writeRssFile stores the feed encrypted in the app's
 * external files directory, and readRssFile turns it back into JSON, giving an empty object when
 * the file is missing or unreadable. parseEntries turns entries into User objects, using name for
 * the title, empid for the description and email for the formatted date.
 */
package in.kc.college.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import in.kc.college.R;
import in.kc.college.c.User;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file RssFeed writes, read directly here to see its raw bytes.
     */
    private final File file = new File(context.getExternalFilesDir(null), context.getString(R.string.rss_file_name));

    @Test
    public void writtenFeedIsEncryptedOnDiskAndReadsBack() throws Exception {
        String feed = "{\"entries\":[{\"title\":\"Exam timetable\",\"date\":\"2024-03-04T09:00:00\"}]}";
        RssFeed.writeRssFile(context, feed);

        String onDisk = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertFalse(onDisk.contains("Exam timetable"));
        // Both sides go through JSONObject.toString, so the comparison ignores formatting.
        assertEquals(new JSONObject(feed).toString(), RssFeed.readRssFile(context).toString());
    }

    @Test
    public void missingOrGarbledFileReadsAsEmpty() throws Exception {
        assertEquals(0, RssFeed.readRssFile(context).length());
        // Plain text that does not decrypt still reads as an empty object, with no exception
        // thrown.
        Files.write(file.toPath(), "not a feed".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, RssFeed.readRssFile(context).length());
    }

    @Test
    public void parseEntriesKeepsThisVersionsEntriesAndFormatsDates() throws Exception {
        assertTrue(RssFeed.parseEntries(new JSONObject("{}")).isEmpty());

        // An entry with no ver is kept. An entry that has ver is kept only when one of its
        // comma-separated versions matches the app's, which holds for the third entry and not for
        // the second, so two entries remain.
        List<User> items = RssFeed.parseEntries(new JSONObject("{\"entries\":["
                + "{\"title\":\"All\",\"desc\":\"<p>a</p>\",\"date\":\"2024-03-04T09:00:00\"},"
                + "{\"title\":\"Other\",\"desc\":\"b\",\"date\":\"2024-03-05T09:00:00\",\"ver\":\"3.0\"},"
                + "{\"title\":\"Ours\",\"desc\":\"c\",\"date\":\"yesterday\",\"ver\":\"4.1.3,4.2\"}]}"));
        assertEquals(2, items.size());
        assertEquals("All", items.get(0).getName());
        assertEquals("<p>a</p>", items.get(0).getEmpid());
        assertEquals("Mon, Mar 4 '24", items.get(0).getEmail());
        assertEquals("Ours", items.get(1).getName());
        // A date that can't be parsed leaves email null, but the entry is still kept.
        assertNull(items.get(1).getEmail());
    }
}
