/*
 * Feedback form: ButterKnife binds the fields after setContentView, the close icon finishes
 * without a result, and submit posts the two texts through the SDK. The callback drives the
 * progress bar: shown before the request, hidden on failure, error or success. Only success sets
 * RESULT_OK, so a caller started for a result sees it just when the server accepted the feedback.
 */
package com.pelvirel.laidianshanguang.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.pelvirel.laidianshanguang.R;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a feedback's title and content to the server, then returns RESULT_OK.
 */
public class SuRebackActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_)
    ConstraintLayout cl;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.ll_)
    LinearLayout ll2;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_dis)
    ImageView ivDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_reback);
        // Must follow setContentView; before it the views do not exist and the bound fields would
        // stay null.
        ButterKnife.bind(this);
        ivDis.setOnClickListener(view -> finish());
        // Both texts are read at tap time, not when the listener is set; empty fields are sent as
        // empty strings without a check.
        submit.setOnClickListener(view -> HttpUtils.getInstance().postAddService(etTitle.getText().toString(),
                etContent.getText().toString(), new BaseCallback<ServiceItemBean>() {
                    @Override
                    public void onRequestBefore() {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShortToast("提交失败");
                    }

                    @Override
                    public void onSuccess(Response response, ServiceItemBean item) {
                        progressBar.setVisibility(View.GONE);
                        // Set before finish so the result is delivered when the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Errors are treated as failures: the bar is hidden and the same toast
                        // shown; the request is passed as null because onFailure does not read it.
                        onFailure(null, e);
                    }
                }));
    }
}
