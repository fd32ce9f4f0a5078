/*
 * Checks InputValidator's static checks, each of which reads a TextInputEditText, puts its message
 * on a TextInputLayout and returns whether the text passed, along with ValidationWatcher, which
 * runs one of those checks on each text change. A single field and layout are reused across
 * checks, so each assertion reads whatever error the latest check left.
 */
package in.kc.college.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;

import in.kc.college.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {
    private AppCompatActivity activity;
    private TextInputEditText field;
    private TextInputLayout layout;

    @Before
    public void setUp() {
        // The field sits inside the layout, and the layout is the activity's content view, so the
        // field is attached and can take focus when a check fails.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        layout = new TextInputLayout(activity);
        field = new TextInputEditText(activity);
        layout.addView(field);
        activity.setContentView(layout);
    }

    /**
     * getError gives a CharSequence; turning it into a String lets it compare equal to getString,
     * and null stays null after a pass.
     */
    private String error() {
        CharSequence error = layout.getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void emailBlankAndMalformedGetTheirOwnMessagesAndAPassClearsThem() {
        // Text that is only whitespace counts as blank.
        field.setText("   ");
        assertFalse(InputValidator.validateEmail(activity, field, layout));
        assertEquals(activity.getString(R.string.error_blank_email), error());
        field.setText("asha@kc");
        assertFalse(InputValidator.validateEmail(activity, field, layout));
        assertEquals(activity.getString(R.string.error_email_invalid), error());
        // A failed email check moves focus to the field.
        assertTrue(field.hasFocus());

        field.setText(" asha@kc.in ");
        assertTrue(InputValidator.validateEmail(activity, field, layout));
        assertNull(error());
    }

    @Test
    public void lengthRulesCountTrimmedText() {
        // The text trims to four characters, one short of the five that both the password and
        // username checks need, as "abcde" shows.
        field.setText(" abcd ");
        assertFalse(InputValidator.validatePassword(activity, field, layout));
        assertEquals(activity.getString(R.string.error_blank_pass), error());
        assertFalse(InputValidator.validateUsername(activity, field, layout));
        assertEquals(activity.getString(R.string.error_username_short), error());
        field.setText("abcde");
        assertTrue(InputValidator.validatePassword(activity, field, layout));
        assertTrue(InputValidator.validateUsername(activity, field, layout));

        // An empid must be exactly five characters after trimming: six and four both fail, and "
        // 12345 " passes.
        field.setText("123456");
        assertFalse(InputValidator.validateEmpid(activity, field, layout));
        assertEquals(activity.getString(R.string.error_empid_length), error());
        field.setText(" 1234 ");
        assertFalse(InputValidator.validateEmpid(activity, field, layout));
        field.setText(" 12345 ");
        assertTrue(InputValidator.validateEmpid(activity, field, layout));

        field.setText("  ");
        assertFalse(InputValidator.validateName(activity, field, layout));
        assertEquals(activity.getString(R.string.error_blank_name), error());
        field.setText("Asha");
        assertTrue(InputValidator.validateName(activity, field, layout));
    }

    /**
     * The match check compares the raw text, so one trailing space in the confirmation is enough
     * to make it fail.
     */
    @Test
    public void passwordsAreComparedUntrimmed() {
        TextInputEditText confirm = new TextInputEditText(activity);
        field.setText("secret1");
        confirm.setText("secret1 ");
        assertFalse(InputValidator.validatePasswordMatch(activity, field, confirm, layout));
        assertEquals(activity.getString(R.string.error_password_match), error());
        confirm.setText("secret1");
        assertTrue(InputValidator.validatePasswordMatch(activity, field, confirm, layout));
    }

    @Test
    public void watcherRunsTheCheckNamedByItsType() {
        // The type string picks the check; "empid" makes "12" fail on length.
        field.addTextChangedListener(new InputValidator.ValidationWatcher(field, layout, "empid", activity));
        field.setText("12");
        assertEquals(activity.getString(R.string.error_empid_length), error());

        TextInputEditText confirm = new TextInputEditText(activity);
        confirm.setText("secret1");
        // The first watcher is still attached and runs its empid check first, which "12345"
        // passes, clearing the error; this watcher then finds "12345" differs from "secret1" and
        // leaves the mismatch message.
        field.addTextChangedListener(new InputValidator.ValidationWatcher(field, confirm, layout, "confpass", activity));
        field.setText("12345");
        assertEquals(activity.getString(R.string.error_password_match), error());
    }
}
