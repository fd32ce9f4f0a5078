/*
 * Collects an email address and, once it validates, posts it to the "forgot" endpoint through
 * ApiClient, with this activity as the context. Cancel and the up arrow leave without sending. The
 * address is checked both while typing, through the watcher, and again on the reset button, so no
 * request is posted for an address that fails the check.
 */
package in.kc.college.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.kc.college.R;
import in.kc.college.d.ApiClient;
import in.kc.college.d.InputValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to mail a new password to the given email; the screen closes once it has.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.respass)
    Button resetpass;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.lay_email)
    TextInputLayout lay_email;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The watcher gets the same field and layout that the click check below uses, along with
        // the kind name "email".
        email.addTextChangedListener(new InputValidator.ValidationWatcher(email, lay_email, "email", this));
        resetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!InputValidator.validateEmail(ForgotPasswordActivity.this, email, lay_email)) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Surrounding spaces from typing or pasting are trimmed off and not sent.
                params.put("email", email.getText().toString().trim());
                // ApiClient gets the activity, the endpoint name and the form fields; the reply is
                // handled there, not in this class.
                ApiClient.postForm(ForgotPasswordActivity.this, "forgot", params);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
