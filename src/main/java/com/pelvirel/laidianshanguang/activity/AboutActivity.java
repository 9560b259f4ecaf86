/*
 * Shows an About screen with the installed version name, contact details from the first stored
 * Contract row, and rows for feedback and update checks. initViews sets the header, initData fills
 * the text from the package manager and LitePal, and initListeners wires the back, feedback and
 * update rows. An update check runs only when a network is available. It posts a request and, on a
 * successful response, either shows the new version code with a download dialog or shows the
 * up-to-date text. onResume reapplies a background resource id stored under a shared key.
 */
package com.pelvirel.laidianshanguang.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.bean.Contract;
import com.pelvirel.laidianshanguang.bean.GetNewBean;
import com.pelvirel.laidianshanguang.bean.UpdateBean;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.DialogDownLoadAPK;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.head_right_img)
    ImageView headRightImg;
    @BindView(R.id.head_right_title)
    TextView headRightTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.rv_icon)
    RelativeLayout rvIcon;
    @BindView(R.id.lv_feedback)
    LinearLayout lvFeedback;
    @BindView(R.id.lv_checkUpdate)
    LinearLayout lvCheckUpdate;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.txt_conract)
    TextView txtConract;
    Contract contract;
	@BindView(R.id.rv_parent)
	RelativeLayout rvParent;
    @BindView(R.id.txt_versionCode)
    TextView txt_versionCode;
    private UpdateBean bean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.fanhui);
        head_center_title.setText(getResources().getString(R.string.about));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

	@Override
    protected void initData() {
        // getVersionName returns null if the package lookup fails, which then prints as "vnull".
        versionCode.setText("v" + getVersionName());
        bean = DataSupport.findFirst(UpdateBean.class);
        contract = DataSupport.findFirst(Contract.class);

        // Without a stored Contract row, the contact line keeps whatever text the layout gives it.
        if (null != contract) {
            txtConract.setText("联系方式:" + contract.getTxt() + "-" + contract.getNum());
        }
    }

    @Override
    protected void initListeners() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SuggestListActivity.class);
            }
        });
        lvCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through AboutActivity_ViewBinding. The fields stay null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
		// This reads a resource id stored under "localbgphoto". Zero is treated as no choice, so
		// the layout's own background is kept. Reading it on each resume, rather than once, lets a
		// value saved while this screen was paused appear when it returns.
		int localbgphoto = SpUtils.getmInstance().getInt("localbgphoto");
		if(localbgphoto != 0)
			this.rvParent.setBackgroundResource(localbgphoto);
    }

    private String getVersionName() {
        String versionName = null;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            versionName = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void update() {
        // Without a network, the user sees only a toast and no request is made.
        if (Utils.isNetworkAvailable(this)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                // The before, failure and error callbacks are empty, so a failed check leaves the
                // screen unchanged.
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, final GetNewBean newBean) {
                    // Responses that are not successful are ignored, and newBean is read only
                    // inside this branch.
                    if (response.isSuccessful()) {
                        // When isHasnew is true, the code is shown and a dialog offers "V" plus
                        // vername. In the other branch only the up-to-date text is set.
                        if (newBean.isHasnew()) {
                            Log.e("tag", "33333333333333333:  " + newBean.getCode());
                            txt_versionCode.setText(newBean.getCode() + "");
                            DialogDownLoadAPK apk = new DialogDownLoadAPK(AboutActivity.this, "V" + newBean.getVername());
                            apk.show();

                            // The listener is attached after show(). Confirming passes the
                            // download URL from the response to openActionView, and declining does
                            // nothing.
                            apk.setOnClickListener(isConfirm -> {
                                if (isConfirm) {
                                    openActionView(newBean.getDownurl());
                                }
                            });
                        } else {
                            txt_versionCode.setText("已经是最新版本");
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } else {
            ToastUtils.showLongToast("请检查网络链接");
        }
    }

}
