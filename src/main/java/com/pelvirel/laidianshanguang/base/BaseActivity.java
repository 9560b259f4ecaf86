/*
 * Base of the app's screens: subclasses give a layout id and override only the hooks they need,
 * all empty by default. context is set before any hook runs, and binding follows setContentView so
 * bound fields are ready in initViews. startPay also records payment in SpUtils under is_pay.
 */
package com.pelvirel.laidianshanguang.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.pay.PayUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.pelvirel.laidianshanguang.utils.SpUtils;

/**
 * Sets the screen's layout, binds its views, then runs the hooks in order: initViews, initData,
 * initPresenter, initListeners, updateViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        // Must run after setContentView; binding earlier finds no views.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        initData();
        initPresenter();
        initListeners();
        updateViews();
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initPresenter() {
    }

    protected void initListeners() {
    }

    protected void updateViews() {
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void openActionView(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Orders the good with this gid. Only a paid answer marks the member as paid.
     */
    protected void startPay(int gid) {
        // PayUtils.pay's boolean alone decides; false leaves is_pay as it was, so an earlier paid
        // flag is not cleared.
        if (PayUtils.pay(gid)) {
            SpUtils.getmInstance().putBoolean("is_pay", true);
            ToastUtils.showShortToast("支付成功");
        } else {
            ToastUtils.showShortToast("支付未完成");
        }
    }
}
