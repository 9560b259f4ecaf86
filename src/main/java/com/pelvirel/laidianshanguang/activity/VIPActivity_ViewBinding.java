/*
 * Binds the VIP screen's five views to the fields of VIPActivity. It also routes clicks on the
 * root view itself to VIPActivity.onClick. unbind undoes both, and may run only once.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvirel.laidianshanguang.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  /**
   * Kept so unbind can remove the click listener that was set on the root.
   */
  private View viewSource;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.vip_time = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vip_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newmember_recycleview, "field 'recyclerView'", RecyclerView.class);
    viewSource = source;
    // The listener goes on the root view itself, not on a child. Butterknife's debouncing listener
    // drops rapid repeat clicks before calling onClick.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.head_center_title = null;
    target.pay = null;
    target.vip_time = null;
    target.recyclerView = null;

    // Removing the listener stops the root view from keeping the cleared activity reachable.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
