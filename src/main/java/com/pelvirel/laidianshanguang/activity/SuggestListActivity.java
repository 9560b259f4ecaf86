/*
 * Shows a paged list of submitted feedback fetched through HttpUtils. Pull-to-refresh reloads page
 * 1 and load-more appends the next page. Updata does all the loading: it moves curent_page, posts
 * the request, and its callback hides the spinner, ends both pull states, then replaces or appends
 * the adapter data. Tapping an item opens SuDetailsActivity with that item's id, and the bottom
 * button opens SuRebackActivity. Both use request code 121, so an OK result from either reloads
 * page 1. initView relies on fields filled by ButterKnife.bind, so it must run after it.
 */
package com.pelvirel.laidianshanguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.adapter.SuggestListAdapter;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

public class SuggestListActivity extends AppCompatActivity {
    private SuggestListAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_)
    ConstraintLayout cl;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.pr_su_list)
    PullToRefreshLayout prSuList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
    @BindView(R.id.bt_bottom)
    Button bt_bottom;
    /**
     * One-based number of the page last requested; only Updata changes it.
     */
    private int curent_page = 1;
    /**
     * Page size sent with every request.
     */
    private int limt = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_suggest_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Picks the page before sending. With pages 1 and 2 loaded, a load more asks for 3, and a
     * refresh always asks for 1.
     */
    private void Updata(boolean refresh) {
        if (refresh) {
            curent_page = 1;
        } else {
            curent_page++;
        }
        HttpUtils.getInstance().postGetServices(curent_page, limt, new BaseCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed page is asked for again on the next load more.
                if (!refresh) {
                    // Example: a failed request for page 3 rolls the counter back to 2, so the
                    // next load more asks for 3 again.
                    curent_page--;
                }
                progressBar.setVisibility(View.GONE);
                // Both finish calls run whatever action started the request, so neither pull
                // indicator stays spinning.
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure rolls the page back the same way as a server error.
                if (!refresh) {
                    curent_page--;
                }
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
            }

            @Override
            public void onRequestBefore() {
                // Shown before the request; every outcome below hides it again.
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> d) {
                progressBar.setVisibility(View.GONE);
                prSuList.finishRefresh();
                prSuList.finishLoadMore();
                if (refresh) {

                    // An empty first page shows a toast but still falls through to replaceData, so
                    // stale rows disappear.
                    if (d == null || d.getItems() == null || d.getItems().size() <= 0) {
                        ToastUtils.showShortToast("当前没有反馈");
                    }
                    // A null result or null item list becomes an empty list, so replaceData never
                    // receives null.
                    adapter.replaceData(d != null && d.getItems() != null ? d.getItems() : new ArrayList<>());
                } else {
                    // An empty later page only shows a toast. curent_page keeps that page's
                    // number, so the next load more asks for the page after it.
                    if (d != null && d.getItems() != null && d.getItems().size() > 0) {
                        adapter.addData(d.getItems());
                    } else {
                        ToastUtils.showShortToast("没有更多数据了");
                    }
                }
            }
        });
    }

    private void initView() {
        // Created with no data; the first Updata(true) call fills it.
        adapter = new SuggestListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        rc.setAdapter(adapter);
        ivDis.setOnClickListener(view -> {
            finish();
        });
        prSuList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                Updata(true);
            }

            @Override
            public void loadMore() {
                Updata(false);
            }
        });

        bt_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SuggestListActivity.this, SuRebackActivity.class), 121);
            }
        });
        // Loads the first page as soon as the screen opens.
        Updata(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's current data. An out-of-range position or a bad
                // row lands in the catch and shows a toast instead of crashing.
                try {
                    int id = SuggestListActivity.this.adapter.getData().get(position).getId();
                    Intent intent = new Intent(SuggestListActivity.this, SuDetailsActivity.class);
                    intent.putExtra("data", id);
                    startActivityForResult(intent, 121);
                } catch (Exception e) {
                    ToastUtils.showShortToast("当前item无效，请刷新重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launched screens share code 121, so an OK result from either one reloads from page
        // 1.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            Updata(true);
        }
    }
}
