/*
 * Binds the feedback list screen's seven views, including the pull-to-refresh container, to the
 * fields of SuggestListActivity. unbind sets them back to null. The one-argument constructor
 * searches from the window's decor view, and each lookup throws when its id is absent or has
 * another type. unbind may run only once.
 */
package com.pelvirel.laidianshanguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelvirel.laidianshanguang.R;

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target) {
    // Uses the decor view as the root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl_, "field 'cl'", ConstraintLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.prSuList = Utils.findRequiredViewAsType(source, R.id.pr_su_list, "field 'prSuList'", PullToRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    target.bt_bottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'bt_bottom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListActivity target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding a finished window's views.
    target.tvTitle = null;
    target.cl = null;
    target.rc = null;
    target.prSuList = null;
    target.progressBar = null;
    target.ivDis = null;
    target.bt_bottom = null;
  }
}
