/*
 * Shows the notice list in two steps. The adapter starts from the feed stored on the device. A GET
 * to the "feed" endpoint then overwrites the stored file with the reply and swaps the reply's
 * entries into the same adapter. A failed request leaves the stored list on screen and shows the
 * connection error. Tapping a notice opens BrowserActivity, and the menu opens the profile or
 * password screens or signs out.
 */
package in.kc.college.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import in.kc.college.R;
import in.kc.college.adapters.NoticesAdapter;
import in.kc.college.b.LoginDatabase;
import in.kc.college.c.User;
import in.kc.college.d.ApiClient;
import in.kc.college.d.InputValidator;
import in.kc.college.d.RssFeed;

import org.json.JSONObject;

/**
 * The notices: the stored feed at once, then the server's, which is stored in its place.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter is final because the network callback below replaces its notices in place
        // instead of creating a new adapter.
        final NoticesAdapter adapter = new NoticesAdapter(RssFeed.parseEntries(RssFeed.readRssFile(this)));
        adapter.setClickListener(new NoticesAdapter.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(User notice) {
                Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
                // getName carries the notice title and getEmpid its HTML body; BrowserActivity
                // reads them back under "title" and "desc".
                intent.putExtra("title", notice.getName());
                intent.putExtra("desc", notice.getEmpid());
                startActivity(intent);
            }
        });
        RecyclerView notices = findViewById(R.id.notices);
        notices.setLayoutManager(new LinearLayoutManager(this));
        notices.setAdapter(adapter);

        ApiClient.getRequest(ApiClient.url(this, "feed"), "feed", new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The raw reply is stored before it is parsed, so the next start shows this feed
                // even if that start's request fails.
                RssFeed.writeRssFile(MainActivity.this, response.toString());
                adapter.replaceNotices(RssFeed.parseEntries(response));
            }

            @Override
            public void onError(ANError anError) {
                InputValidator.showConnectionError(MainActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile:
                startActivity(new Intent(this, RegisteredActivity.class));
                return true;
            case R.id.change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return true;
            case R.id.logout:
                // Logging out has to happen before LoginActivity starts, because that screen jumps
                // straight back here whenever a user is still saved.
                LoginDatabase.logout(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
