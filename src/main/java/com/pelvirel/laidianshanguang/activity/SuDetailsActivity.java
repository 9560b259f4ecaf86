/*
 * Detail screen for one feedback item: it reuses the list row layout item_suggest and fills its
 * three texts once the SDK answers. Only onSuccess writes the views, so until an answer arrives
 * they show whatever the layout holds.
 */
package com.pelvirel.laidianshanguang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.pelvirel.laidianshanguang.R;

import okhttp3.Response;

/**
 * Shows one feedback, asked of the server by the id in extra "data".
 */
public class SuDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_suggest);
        // An intent without the "data" extra asks for id 0.
        HttpUtils.getInstance().postGetServiceDetails(getIntent().getIntExtra("data", 0),
                new BaseCallback<ServiceItemBean>() {
                    @Override
                    public void onSuccess(Response response, ServiceItemBean item) {
                        ((TextView) findViewById(R.id.tv_title)).setText(item.getTitle());
                        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
                        ((TextView) findViewById(R.id.txt_time)).setText(item.getTime());
                    }
                });
    }
}
