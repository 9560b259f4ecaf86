/*
 * Fills each @BindView field of MessageFlashLightActivity by finding its view id under a root
 * view, and clears those fields again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Utils.findRequiredViewAsType fails when a view is missing or
 * has another type, and the quoted field text names the field in that error.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

public class MessageFlashLightActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private MessageFlashLightActivity target;

  @UiThread
  public MessageFlashLightActivity_ViewBinding(MessageFlashLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFlashLightActivity_ViewBinding(MessageFlashLightActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.swichBtn = Utils.findRequiredViewAsType(source, R.id.swich_btn, "field 'swichBtn'", SwitchButton.class);
    target.rvFlashCount = Utils.findRequiredViewAsType(source, R.id.rv_flash_count, "field 'rvFlashCount'", LinearLayout.class);
    target.rvFlashFrequency = Utils.findRequiredViewAsType(source, R.id.rv_flash_frequency, "field 'rvFlashFrequency'", LinearLayout.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", LinearLayout.class);
    target.txt_flash_count = Utils.findRequiredViewAsType(source, R.id.txt_flash_count, "field 'txt_flash_count'", TextView.class);
    target.txt_frequency = Utils.findRequiredViewAsType(source, R.id.txt_frequency, "field 'txt_frequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFlashLightActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views after unbinding.
    target.headBack = null;
    target.head_center_title = null;
    target.linearHead = null;
    target.swichBtn = null;
    target.rvFlashCount = null;
    target.rvFlashFrequency = null;
    target.rvParent = null;
    target.txt_flash_count = null;
    target.txt_frequency = null;
  }
}
