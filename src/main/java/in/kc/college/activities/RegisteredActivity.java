/*
 * Shows the account stored on the device. After the layout is inflated and its views are bound, it
 * reads the saved user from LoginDatabase into five text views, and both the toolbar's up arrow
 * and the button close the screen.
 */
package in.kc.college.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.kc.college.R;
import in.kc.college.b.LoginDatabase;
import in.kc.college.c.User2;

public class RegisteredActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.empid)
    TextView empid;
    @BindView(R.id.created)
    TextView created_at;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        // Must follow setContentView, since binding looks up the views in the inflated layout; the
        // toolbar passed on the next line is only set once this has run.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LoginDatabase db = new LoginDatabase(getApplicationContext());
        User2 user = db.getUser();
        name.setText(user.getName());
        empid.setText(user.getEmpid());
        username.setText(user.getUsername());
        email.setText(user.getEmail());
        created_at.setText(user.getCreatedAt());

        // Looked up directly rather than bound, and its click only finishes the activity.
        Button done = findViewById(R.id.login);
        done.setOnClickListener(new View.OnClickListener() {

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
