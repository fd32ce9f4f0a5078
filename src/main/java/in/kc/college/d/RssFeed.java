/*
 * Stores a feed as an encrypted text file in the app's external files directory and turns its
 * entries into list items. writeRssFile encrypts the JSON text with two string resources as key
 * and vector and replaces the file; readRssFile reverses this and yields an empty JSONObject on
 * any failure; parseEntries maps each shown entry to a User.
 */
package in.kc.college.d;

import android.content.Context;

import in.kc.college.R;
import in.kc.college.c.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RssFeed {
    public static void writeRssFile(Context context, String content) {
        FileOutputStream fOut = null;
        OutputStreamWriter writer = null;
        // Encrypted before the try block, so the file is opened only to write the finished text.
        String crypto = Crypto.encrypt(
                context.getString(R.string.tag_title),
                context.getString(R.string.tag_summary),
                content
        );
        try {
            File file = new File(context.getExternalFilesDir(null) + "/" + context.getString(R.string.rss_file_name));
            // Returns false without error if the file exists; opening the stream then truncates
            // it, so the old content is replaced.
            file.createNewFile();
            fOut = new FileOutputStream(file);
            writer = new OutputStreamWriter(fOut);
            writer.write(crypto);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Writer closed before the stream so its buffered characters are flushed into the
                // file first.
                if (writer != null) {
                    writer.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static JSONObject readRssFile(Context context) {
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            File file = new File(context.getExternalFilesDir(null) + "/" + context.getString(R.string.rss_file_name));
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder rssBuilder = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them before
            // decryption.
            while ((line = reader.readLine()) != null) {
                rssBuilder.append(line);
            }
            return new JSONObject(Crypto.decrypt(
                    context.getString(R.string.tag_title),
                    context.getString(R.string.tag_summary),
                    rssBuilder.toString()
            ));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed here so that a failed read or decrypt does not leave the file open.
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, so callers get an empty object rather than null.
        return new JSONObject();
    }

    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Output pattern: abbreviated day and month names, the day number, then an apostrophe and a
     * two-digit year.
     */
    private static SimpleDateFormat rssDateFormat = new SimpleDateFormat("EEE, MMM d ''yy");

    public static ArrayList<User> parseEntries(JSONObject feed) {
        ArrayList<User> notices = new ArrayList<>();
        // A missing "entries" key, or one that is not an array, gives an empty list.
        JSONArray entries = feed.optJSONArray("entries");
        if (entries == null) {
            return notices;
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Entries tagged with a version are only shown to that app version
            if (!entry.has("ver") || entry.optString("ver").contains("4.1.3")) {
                // Reached for entries without ver or whose ver contains 4.1.3, such as
                // "4.1.2,4.1.3"; one with just "4.1.2" is skipped.
                User item = new User();
                item.setName(entry.optString("title"));
                item.setEmpid(entry.optString("desc"));
                try {
                    // A missing date, or one not starting in the ISO pattern above, throws
                    // ParseException and leaves email null, but the item is still added.
                    Date d = isoDateFormat.parse(entry.optString("date"));
                    item.setEmail(rssDateFormat.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                notices.add(item);
            }
        }
        return notices;
    }
}
