/*
 * Binds the activity's annotated fields: the constructor finds each view by id in source and
 * assigns it, failing with the quoted field description if a view is absent or of another type,
 * and unbind sets them all back to null.
 */
package in.kc.college.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.kc.college.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.empid = Utils.findRequiredViewAsType(source, R.id.empid, "field 'empid'", TextView.class);
    target.created_at = Utils.findRequiredViewAsType(source, R.id.created, "field 'created_at'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    if (target == null) {
      return;
    }
    // Cleared before the fields, so a repeated unbind returns at the check above and does nothing.
    this.target = null;

    target.name = null;
    target.email = null;
    target.username = null;
    target.empid = null;
    target.created_at = null;
    target.toolbar = null;
  }

}
