/*
 * Checks form fields and reports problems. Each validate method reads the field's text; on failure
 * it puts a string-resource error on the TextInputLayout, moves focus to the field and returns
 * false, and on success it turns the layout's error off and returns true. ValidationWatcher reruns
 * one of these checks after every edit, chosen by a field-type string. The class also holds short
 * toast helpers and LoadingDialog, the cancellable spinner that ApiClient shows during requests.
 */
package in.kc.college.d;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import in.kc.college.R;

public class InputValidator {

    /**
     * Empty or null text fails before the Android email pattern is tried.
     */
    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean validateEmail(Context context, TextInputEditText field, TextInputLayout layout) {
        // Trimmed, so spaces around an address neither count as content nor make it malformed;
        // blank text and a malformed address get different messages.
        String email = field.getText().toString().trim();

        if (email.isEmpty()) {
            layout.setError(context.getString(R.string.error_blank_email));
            focusField(context, field);
            return false;
        } else if (!isValidEmail(email)) {
            layout.setError(context.getString(R.string.error_email_invalid));
            focusField(context, field);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    public static boolean validatePassword(Context context, TextInputEditText field, TextInputLayout layout) {
        // At least five characters after trimming: "abcd" fails, "  abcde " passes.
        if (field.getText().toString().trim().length() < 5) {
            layout.setError(context.getString(R.string.error_blank_pass));
            focusField(context, field);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    public static boolean validateName(Context context, TextInputEditText field, TextInputLayout layout) {
        // Only whitespace counts as blank, so any other single character passes.
        if (field.getText().toString().trim().isEmpty()) {
            layout.setError(context.getString(R.string.error_blank_name));
            focusField(context, field);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    public static boolean validateEmpid(Context context, TextInputEditText field, TextInputLayout layout) {
        // Exactly five characters after trimming, so "1234" and "123456" both fail.
        if (field.getText().toString().trim().length() != 5) {
            layout.setError(context.getString(R.string.error_empid_length));
            focusField(context, field);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    public static boolean validateUsername(Context context, TextInputEditText field, TextInputLayout layout) {
        // Same five-character minimum as passwords, with its own message.
        if (field.getText().toString().trim().length() < 5) {
            layout.setError(context.getString(R.string.error_username_short));
            focusField(context, field);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Context must be an Activity, or the cast throws; the keyboard is forced visible only when
     * the view actually took focus.
     */
    public static void focusField(Context context, View field) {
        if (field.requestFocus()) {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
        }
    }

    /**
     * Both error toasts show a fixed string resource for the short duration.
     */
    public static void showConnectionError(Context context) {
        Toast.makeText(context, context.getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
    }
    public static void showUnknownError(Context context) {
        Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload takes a string resource id, the next one literal text.
     */
    public static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean validatePasswordMatch(Context context, TextInputEditText passField, TextInputEditText confField, TextInputLayout layout) {
        // Compares the raw text without trimming, so "abc " and "abc" do not match; focus goes to
        // the confirmation field.
        if (!passField.getText().toString().equals(confField.getText().toString())) {
            layout.setError(context.getString(R.string.error_password_match));
            focusField(context, confField);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are left empty.
     */
    public static class ValidationWatcher implements TextWatcher {
        private TextInputEditText editText, confirmEditText;
        private TextInputLayout layout;
        private String fieldType;
        private Context context;

        public ValidationWatcher(TextInputEditText editText, TextInputLayout layout, String fieldType, Context context) {
            this.editText = editText;
            this.layout = layout;
            this.fieldType = fieldType;
            this.context = context;
        }

        /**
         * Needed for the "confpass" type, which compares editText with confirmEditText; the other
         * types use only editText.
         */
        public ValidationWatcher(TextInputEditText editText, TextInputEditText confirmEditText, TextInputLayout layout, String fieldType, Context context) {
            this(editText, layout, fieldType, context);
            this.confirmEditText = confirmEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A fieldType matching none of these cases makes the watcher do nothing.
            switch (fieldType) {
                case "email":
                    validateEmail(context, editText, layout);
                    break;
                case "password":
                    validatePassword(context, editText, layout);
                    break;
                case "name":
                    validateName(context, editText, layout);
                    break;
                case "empid":
                    validateEmpid(context, editText, layout);
                    break;
                case "username":
                    validateUsername(context, editText, layout);
                    break;
                case "confpass":
                    validatePasswordMatch(context, editText, confirmEditText, layout);
                    break;
            }
        }
    }

    /**
     * An indeterminate, cancellable progress dialog whose back key goes to the CancelListener
     * instead of closing the dialog, so whoever sets the listener decides whether to dismiss it.
     */
    public static class LoadingDialog extends ProgressDialog {
        private CancelListener listener;

        public LoadingDialog(Context context) {
            this(
                    context,
                    context.getString(R.string.processing),
                    context.getString(R.string.contactingservers)
            );
        }
        public LoadingDialog(Context context, String title, String message) {
            super(context);
            setTitle(title);
            setMessage(message);
            setIndeterminate(true);
            setCancelable(true);
        }
        public void setListener(CancelListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBackPressed() {
            // The listener must be set before the back key is pressed; ApiClient.postWithDialog
            // sets it before calling show.
            listener.onCancel();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

    /**
     * Called by LoadingDialog when the back key is pressed.
     */
    public interface CancelListener {
        void onCancel();
    }

}
