/*
 * Copies five views from a source view into a ChangePasswordActivity's fields when constructed:
 * the password input and its layout, two buttons and the toolbar. unbind() nulls the same fields
 * once, and a second call throws IllegalStateException because target is already null.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", TextInputEditText.class);
    target.lay_pass = Utils.findRequiredViewAsType(source, R.id.lay_pass, "field 'lay_pass'", TextInputLayout.class);
    // The layout ids differ from the field names here: btchangepass fills changepass, and btcancel
    // fills cancel.
    target.changepass = Utils.findRequiredViewAsType(source, R.id.btchangepass, "field 'changepass'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.btcancel, "field 'cancel'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.newpass = null;
    target.lay_pass = null;
    target.changepass = null;
    target.cancel = null;
    target.toolbar = null;
  }
}
