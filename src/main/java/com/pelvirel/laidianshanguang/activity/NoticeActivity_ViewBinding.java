/*
 * Binds NoticeActivity's view fields to the views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view, the two-argument one any given
 * root. unbind may run once; a second call throws, and after it the fields are null so the
 * activity no longer holds its views.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails the bind with a
    // message naming the field, e.g. field 'headBack'.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.swichBtn = Utils.findRequiredViewAsType(source, R.id.swichBtn, "field 'swichBtn'", SwitchButton.class);
    target.rv_flash_count = Utils.findRequiredViewAsType(source, R.id.rv_flash_count, "field 'rv_flash_count'", LinearLayout.class);
    target.rv_flash_frequency = Utils.findRequiredViewAsType(source, R.id.rv_flash_frequency, "field 'rv_flash_frequency'", LinearLayout.class);
    // This row is a RelativeLayout while the other two rows are LinearLayouts; the class passed
    // must match the layout or the lookup fails.
    target.rv_flash_loop_count = Utils.findRequiredViewAsType(source, R.id.rv_flash_loop_count, "field 'rv_flash_loop_count'", RelativeLayout.class);
    target.txtListsize = Utils.findRequiredViewAsType(source, R.id.txt_listsize, "field 'txtListsize'", TextView.class);
    target.txt_flash_count = Utils.findRequiredViewAsType(source, R.id.txt_flash_count, "field 'txt_flash_count'", TextView.class);
    target.txt_frequency = Utils.findRequiredViewAsType(source, R.id.txt_frequency, "field 'txt_frequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later unbind sees null and throws.
    this.target = null;

    target.headBack = null;
    target.head_center_title = null;
    target.swichBtn = null;
    target.rv_flash_count = null;
    target.rv_flash_frequency = null;
    target.rv_flash_loop_count = null;
    target.txtListsize = null;
    target.txt_flash_count = null;
    target.txt_frequency = null;
  }
}
