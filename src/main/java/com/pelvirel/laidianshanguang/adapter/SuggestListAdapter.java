/*
 * BaseQuickAdapter subclass that inflates item_suggest for every row and fills it in convert, the
 * library's per-row bind hook. The same layout serves the detail screen, so its view ids are
 * shared with SuDetailsActivity.
 */
package com.pelvirel.laidianshanguang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.pelvirel.laidianshanguang.R;

import java.util.List;

/**
 * The feedback list: each item's title, content and time.
 */
public class SuggestListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public SuggestListAdapter(List<ServiceItemBean> data) {
        super(R.layout.item_suggest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.txt_time, item.getTime());
    }
}
