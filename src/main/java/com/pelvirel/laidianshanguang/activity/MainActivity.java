/*
 * Launcher screen built on BaseActivity's hook order: initData sends the SDK update request and
 * initListeners wires the four buttons. BUTTONS and SCREENS are parallel arrays, so a click on
 * BUTTONS[i] opens SCREENS[i]. The update callback replaces the stored goods, membership, contact
 * and update rows, which other screens then read from the database.
 */
package com.pelvirel.laidianshanguang.activity;

import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.bean.Contract;
import com.pelvirel.laidianshanguang.bean.Gds;
import com.pelvirel.laidianshanguang.bean.UpdateBean;
import com.pelvirel.laidianshanguang.bean.Vip;

import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * The launcher: opens the settings, membership and about screens, and at start stores the
 * server's update data in place of the old.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Must keep the same length and order as SCREENS; a new button needs its screen at the same
     * index.
     */
    private static final int[] BUTTONS = {R.id.btn_message, R.id.btn_notice, R.id.btn_vip, R.id.btn_about};
    private static final Class<?>[] SCREENS = {MessageFlashLightActivity.class, NoticeActivity.class,
            VIPActivity.class, AboutActivity.class};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                // All four tables are cleared first so the database holds only the latest answer;
                // without this every launch would add duplicate goods.
                DataSupport.deleteAll(Gds.class);
                DataSupport.deleteAll(Vip.class);
                DataSupport.deleteAll(Contract.class);
                DataSupport.deleteAll(UpdateBean.class);
                // Each part is its own table and is saved on its own; the UpdateBean row itself is
                // saved last.
                DataSupport.saveAll(bean.getGds());
                bean.getVip().save();
                bean.getContract().save();
                bean.save();
            }
        });
    }

    @Override
    protected void initListeners() {
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Linear scan over the ids; e.g. a tap on btn_vip matches index 2 and opens VIPActivity.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                openActivity(SCREENS[i]);
            }
        }
    }
}
