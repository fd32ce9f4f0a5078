/*
 * Acts as the entry screen. If the local login table already holds a user, it hands over to the
 * notices screen at once; otherwise it shows the sign-in form. The form checks username and
 * password as they are typed and again on click, then posts them to the "login" endpoint. On a
 * successful reply it saves the returned user and moves on to the notices. A reply flagged as an
 * error shows the server's message, and a failed request shows the connection error; in both cases
 * the form stays open for another try.
 */
package in.kc.college.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import in.kc.college.R;
import in.kc.college.b.LoginDatabase;
import in.kc.college.c.User2;
import in.kc.college.d.ApiClient;
import in.kc.college.d.InputValidator;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher. With a user already saved it goes straight on to the notices; else it signs in.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing keeps this screen off the back stack, so back from the notices does not return
        // here. The early return skips building the form.
        if (new LoginDatabase(getApplicationContext()).getUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        final TextInputLayout lay_username = findViewById(R.id.lay_username);
        final TextInputEditText username = findViewById(R.id.username);
        final TextInputLayout lay_pass = findViewById(R.id.lay_pass);
        final TextInputEditText password = findViewById(R.id.password);
        username.addTextChangedListener(new InputValidator.ValidationWatcher(username, lay_username, "username", this));
        password.addTextChangedListener(new InputValidator.ValidationWatcher(password, lay_pass, "password", this));

        Button login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so the password is not
                // validated while the username is invalid.
                if (!InputValidator.validateUsername(LoginActivity.this, username, lay_username)
                        || !InputValidator.validatePassword(LoginActivity.this, password, lay_pass)) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("username", username.getText().toString().trim());
                // Only the username is trimmed; the password is sent exactly as typed.
                params.put("password", password.getText().toString());
                ApiClient.postWithDialog(LoginActivity.this, "login", params, new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply without an "error" key counts as an error, because the default
                        // is true; only a false value goes on.
                        if (response.optBoolean("error", true)) {
                            InputValidator.showToast(LoginActivity.this, response.optString("message"));
                            return;
                        }
                        JSONObject user = response.optJSONObject("user");
                        // The user is saved before MainActivity starts. The next launch skips this
                        // form, and ChangePasswordActivity later reads the uid from this table.
                        new LoginDatabase(getApplicationContext()).saveUser(new User2(
                                user.optString("name"),
                                user.optString("empid"),
                                user.optString("email"),
                                user.optString("username"),
                                user.optString("uid"),
                                user.optString("created_at")
                        ));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        InputValidator.showConnectionError(LoginActivity.this);
                    }
                });
            }
        });

        Button forgot = findViewById(R.id.forgot);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }
}
