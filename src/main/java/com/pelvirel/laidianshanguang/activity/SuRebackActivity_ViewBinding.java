/*
 * Binds eleven views of the feedback form layout to the fields of SuRebackActivity, and later
 * clears them. The one-argument constructor uses the window's decor view as the root and passes it
 * to the two-argument constructor. That constructor looks up each id under the root and casts the
 * view to the field's type. Utils.findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain all eleven ids. unbind may run only once.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvirel.laidianshanguang.R;

public class SuRebackActivity_ViewBinding implements Unbinder {
  private SuRebackActivity target;

  @UiThread
  public SuRebackActivity_ViewBinding(SuRebackActivity target) {
    // The decor view holds the whole content, so setContentView must already have run or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuRebackActivity_ViewBinding(SuRebackActivity target, View source) {
    this.target = target;

    // Every lookup is required, and the quoted field name appears in the error message when an id
    // is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl_, "field 'cl'", ConstraintLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll2'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuRebackActivity target = this.target;
    // A second unbind fails loudly here, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the guard above catch any repeated call.
    this.target = null;

    // Setting the fields to null means the activity no longer holds references to views of a
    // finished window.
    target.tvTitle = null;
    target.cl = null;
    target.etTitle = null;
    target.etContent = null;
    target.rcImag = null;
    target.ll = null;
    target.rcType = null;
    target.ll2 = null;
    target.submit = null;
    target.progressBar = null;
    target.ivDis = null;
  }
}
