/*
 * Opens from a notice tap with the notice title and its HTML body in the intent extras; the title
 * goes in the toolbar, the body is rendered in the WebView, and the toolbar's up arrow acts like
 * the back key.
 */
package in.kc.college.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.kc.college.R;

/**
 * Shows one notice: the "title" it is handed in the toolbar and the HTML "desc" in the WebView.
 */
public class BrowserActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView myWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Binding must come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        // The body is passed as data, so the HTML string itself is rendered; a null base URL gives
        // it no site for relative links to resolve against.
        myWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("desc"), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
