/*
 * Connects AppListActivity's four @BindView fields, including the RecyclerView, to their views by
 * id, and clears them in unbind. Each lookup fails with the quoted field name if the view is
 * absent or has another type. A second unbind throws because target is already null.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvirel.laidianshanguang.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headTitles = Utils.findRequiredViewAsType(source, R.id.head_titles, "field 'headTitles'", TextView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.recyApplist = Utils.findRequiredViewAsType(source, R.id.recy_applist, "field 'recyApplist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.headBack = null;
    target.headTitles = null;
    target.linearHead = null;
    target.recyApplist = null;
  }
}
