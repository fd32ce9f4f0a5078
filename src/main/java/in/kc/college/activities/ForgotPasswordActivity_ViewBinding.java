/*
 * Copies five views from a source view into a ForgotPasswordActivity's fields when constructed:
 * the email input and its layout, the reset and cancel buttons, and the toolbar. unbind() nulls
 * the same fields once, and a second call throws IllegalStateException because target is already
 * null.
 */
package in.kc.college.activities;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.kc.college.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    // The layout id respass fills the field resetpass; the other ids match their field names.
    target.resetpass = Utils.findRequiredViewAsType(source, R.id.respass, "field 'resetpass'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.lay_email = Utils.findRequiredViewAsType(source, R.id.lay_email, "field 'lay_email'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.email = null;
    target.resetpass = null;
    target.cancel = null;
    target.lay_email = null;
    target.toolbar = null;
  }
}
