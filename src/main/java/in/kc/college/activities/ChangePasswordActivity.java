/*
 * Lets the signed-in user set a new password. A watcher checks the field as it is typed, and the
 * change button checks it again before posting the saved user's uid and the new password to the
 * "changepass" endpoint. Cancel and the up arrow leave without sending. The uid is read from the
 * local login table, so the screen relies on a user having been saved at sign-in.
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
import in.kc.college.b.LoginDatabase;
import in.kc.college.d.ApiClient;
import in.kc.college.d.InputValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a new password for the saved user; the screen closes once the server accepts it.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.newpass)
    TextInputEditText newpass;
    @BindView(R.id.lay_pass)
    TextInputLayout lay_pass;
    @BindView(R.id.btchangepass)
    Button changepass;
    @BindView(R.id.btcancel)
    Button cancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Validation runs as the user types, not only when the button is pressed.
        newpass.addTextChangedListener(new InputValidator.ValidationWatcher(newpass, lay_pass, "password", this));
        changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the password fails validation; the click just returns.
                if (!InputValidator.validatePassword(ChangePasswordActivity.this, newpass, lay_pass)) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("uid", new LoginDatabase(getApplicationContext()).getUser().getUid());
                // The password is sent untrimmed, so leading or trailing spaces become part of it.
                params.put("password", newpass.getText().toString());
                ApiClient.postForm(ChangePasswordActivity.this, "changepass", params);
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
