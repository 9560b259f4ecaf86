/*
 * Lists the CommLockInfo rows stored with LitePal in a RecyclerView with one switch per row,
 * sorted by ComparatorApplist. When a row's switch changes, the listener writes that row's
 * current, isLocked and isSetUnLock columns back to the database by its id. initData has to run
 * before initListeners, because the listener is attached only when initData has created an
 * adapter.
 */
package com.pelvirel.laidianshanguang.activity;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.adapter.AppListAdapter;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.bean.CommLockInfo;
import com.pelvirel.laidianshanguang.comparator.ComparatorApplist;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_titles)
    TextView headTitles;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.recy_applist)
    RecyclerView recyApplist;
    private PackageManager mPackageManager;
    private List<CommLockInfo> db_datalist;
    AppListAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.fanhui);
        headBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    protected void initData() {
        db_datalist = DataSupport.findAll(CommLockInfo.class);
        // The sort is done in place on the same list the adapter then shows, so row positions
        // follow the comparator's order.
        Collections.sort(db_datalist, new ComparatorApplist());
        // When no rows are stored, the RecyclerView gets no adapter and adapter stays null, so
        // initListeners has no switches to listen to.
        if (db_datalist.size() > 0) {
            adapter = new AppListAdapter(AppListActivity.this, R.layout.item_app_list, db_datalist);
            recyApplist.setLayoutManager(new LinearLayoutManager(this));
            recyApplist.setAdapter(adapter);
        }
    }

    @Override
    protected void initListeners() {

        if (adapter == null) {
            return;
        }
        adapter.setSwitchChangedListener(new AppListAdapter.SwitchCheckedChangedListener() {
            @Override
            public void onChecked(boolean isChecked, int position, long id, int size) {

                // Checked stores position+1 and clears both lock flags to 0, so position 2 writes
                // current 3. Unchecked stores position-1 and sets both flags to 1, so position 0
                // writes current -1.
                if (isChecked) {
                    ContentValues values = new ContentValues();
                    values.put("current", position + 1);
                    values.put("isLocked", 0);
                    values.put("isSetUnLock", 0);
                    // Only the row whose id the adapter reported is updated. The in-memory list is
                    // not changed here.
                    DataSupport.update(CommLockInfo.class, values, id);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("current", position - 1);
                    values.put("isLocked", 1);
                    values.put("isSetUnLock", 1);
                    DataSupport.update(CommLockInfo.class, values, id);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
        }
    }
}
