/*
 * Settings screen for notification flashing. It has a switch, the flash count, the on/off times
 * with a preview, and a row that shows how many stored apps have getIsSetUnLock() equal to 0 and
 * opens AppListActivity. initViews loads the saved values, updateViews shows them, and
 * initListeners wires each row so that dialog choices are saved to SpUtils at once. On a resume
 * while lock_is_init_db is unset, LoadAppInfoAsncTask scans the launcher apps in the background,
 * saves them with LitePal and sets that flag; later resumes count the rows from the database
 * instead. The frequency preview uses yulanFlash, whose timer field is shared so a new preview or
 * onDestroy can cancel it.
 */
package com.pelvirel.laidianshanguang.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.bean.CommLockInfo;
import com.pelvirel.laidianshanguang.comparator.ComparatorApplist;
import com.pelvirel.laidianshanguang.utils.CamaraFlashUtils;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.FlashCountDialog;
import com.pelvirel.laidianshanguang.widget.SwitchButton;
import com.pelvirel.laidianshanguang.widget.TimeSelectDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.swichBtn)
    SwitchButton swichBtn;
    @BindView(R.id.rv_flash_count)
    LinearLayout rv_flash_count;
    @BindView(R.id.rv_flash_frequency)
    LinearLayout rv_flash_frequency;

    @BindView(R.id.rv_flash_loop_count)
    RelativeLayout rv_flash_loop_count;
    @BindView(R.id.txt_listsize)
    TextView txtListsize;
    /**
     * Number of blinks; 0 is labelled 无限.
     */
    private int mflashCount;
    /**
     * Copy of the open time, used only for the frequency label.
     */
    private int timeflash;
    TimeSelectDialog timeSelectDialog;
    @BindView(R.id.txt_flash_count)
    TextView txt_flash_count;
    @BindView(R.id.txt_frequency)
    TextView txt_frequency;

    /**
     * Both times default to 500 ms until initViews reads the saved values.
     */
    private int mflashFrequency_open = 500;
    private int mflashFrequency_close = 500;
    /**
     * Length in ms of a countdown preview, ticked every 1000 ms.
     */
    private int timerTime = 8000;
    CamaraFlashUtils flashUtils;
    /**
     * Holds the worker thread started by the most recent tick in yulanFlash.
     */
    private Thread thread;
    /**
     * Countdown of the current preview, kept so it can be cancelled.
     */
    private CountDownTimer timer;

    /**
     * Blinks flashCount times on a new thread, keeping the light on for closeTime ms and then off
     * for closeTime ms. With a count of 0 it runs an 8000 ms countdown instead, on a Looper that
     * this thread prepares.
     */
    private void yuLanFlash(final int flashCount, final int closeTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (flashCount > 0) {
                    //闪光灯次数不是0 则跟随闪光灯次数闪烁
                    int count = flashCount;
                    while (count > 0) {
                        count--;
                        flashUtils.openFlash();
                        try {
                            Thread.sleep(closeTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        flashUtils.closeFlash();
                        try {
                            Thread.sleep(closeTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //闪光灯次数为0，倒计时内循环闪烁
                    Looper.prepare();
                    timer = new CountDownTimer(timerTime, 1000) {
                        @Override
                        public void onFinish() {
                        }

                           @Override
                           public void onTick(long millisUntilFinished) {
                               flashUtils.openFlash();
                               try {
                                   Thread.sleep(closeTime);
                               } catch (InterruptedException e) {
                                   e.printStackTrace();
                               }
                               flashUtils.closeFlash();
                               try {
                                   Thread.sleep(closeTime);
                               } catch (InterruptedException e) {
                                   e.printStackTrace();
                               }
                           }
                    };
                    timer.start();
                    Looper.loop();
                }

            }
        }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.fanhui);
        head_center_title.setText("通知闪光");

        // With nothing saved, the count is 5 and both times are 500 ms; the keys are spelled as
        // the other code that reads them expects.
        mflashCount = SpUtils.getmInstance().getInt("notificantion_flashcount",5);
        mflashFrequency_open = SpUtils.getmInstance().getInt("nofificaion_opentime",500);
        mflashFrequency_close= SpUtils.getmInstance().getInt("nofificaion_closetime",500);
        timeflash = mflashFrequency_open;

        flashUtils = new CamaraFlashUtils(this);

        // Used by the background app scan in LoadAppInfoAsncTask.
        mPackageManager = getPackageManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void updateViews() {
        // The switch's current state is the default, so before any save the switch keeps the state
        // from the layout.
        if (SpUtils.getmInstance().getBoolean("notification_trun_off",swichBtn.isChecked())) {
            swichBtn.setChecked(true);
        } else {
            swichBtn.setChecked(false);
        }

            // Example: count 5 shows "5次"; count 0 shows 无限.
            if (mflashCount == 0) {
                txt_flash_count.setText("无限");
            } else {
                txt_flash_count.setText(mflashCount + "次");
            }

            if (timeflash == 0) {
                txt_frequency.setText("500ms");
            } else {
                txt_frequency.setText(timeflash + "ms");
            }
    }

    @Override
    protected void initListeners() {
        swichBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Saved under the key that updateViews reads back on the next visit.
                    SpUtils.getmInstance().putBoolean("notification_trun_off", true);
                } else {
                    SpUtils.getmInstance().putBoolean("notification_trun_off", false);
                }
            }
        });
        rv_flash_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlashCountDialog flashCountDialog = new FlashCountDialog(NoticeActivity.this);
                flashCountDialog.show();
                flashCountDialog.setOnClickListener(new FlashCountDialog.OnClickListener() {
                    @Override
                    public void onClick(int count) {
                        // A count of 0 is shown as 无限, matching updateViews.
                        if(count == 0){
                            txt_flash_count.setText("无限");
                            mflashCount = count;

                        }else {
                            txt_flash_count.setText(count + "次");
                            mflashCount = count;

                        }
                        SpUtils.getmInstance().putInt("notificantion_flashcount", count);
                    }
                });
                // Passes the current count so the dialog can start from it.
                flashCountDialog.setData(mflashCount);
            }
        });
        rv_flash_frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog = new TimeSelectDialog(NoticeActivity.this);
                timeSelectDialog.show();
                timeSelectDialog.setOnClickListener(new TimeSelectDialog.yulanOnClickListener() {
                    @Override
                    public void onClick(boolean isFlash, int openTime, int closeTime) {
                        // The label shows only the open time; the close time is saved but not
                        // displayed.
                        txt_frequency.setText(openTime + "ms");
                        mflashFrequency_open = openTime;
                        mflashFrequency_close=closeTime;
                        SpUtils.getmInstance().putInt("nofificaion_opentime", openTime);
                        SpUtils.getmInstance().putInt("nofificaion_closetime", closeTime);
                        if (isFlash) {
                            // Cancelling stops further ticks of the earlier preview; a worker
                            // thread that a tick has already started still finishes its cycle.
                            if (timer != null) {
                                timer.cancel();
                            }
                            yulanFlash(mflashFrequency_open,mflashFrequency_close);
                        }
                    }
                });
                timeSelectDialog.setData(mflashFrequency_open,mflashFrequency_close);
            }
        });
        rv_flash_loop_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app list screen.
                openActivity(AppListActivity.class);
            }
        });

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Runs the countdown on the UI thread, and each tick starts a new thread for one on/off cycle,
     * so the sleeps never block the UI. With 500/500 a cycle takes about 1000 ms, the same as the
     * tick interval. If openTime plus closeTime exceeds 1000, the next tick's thread can start
     * while the previous one is still toggling the flash.
     */
    private void yulanFlash(final int openTime, final int closeTime) {
        timer = new CountDownTimer(timerTime,1000) {
            @Override
            public void onFinish() {
                // Turns the flash off when the countdown ends.
                flashUtils.closeFlash();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Logs the remaining milliseconds on each tick.
                Log.e("TAG",""+millisUntilFinished+"s");

                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        flashUtils.openFlash();
                        try {
                            Thread.sleep(openTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        flashUtils.closeFlash();
                        try {
                            Thread.sleep(closeTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        };
        timer.start();

    }

    /**
     * doInBackground builds datalist from the installed launcher apps off the UI thread;
     * onPostExecute then updates the screen and the database on the UI thread.
     */
    class  LoadAppInfoAsncTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // ACTION_MAIN with CATEGORY_LAUNCHER resolves every activity that appears in the
            // launcher.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            //过滤出应用图标，即Category为CATEGORY_LAUNCHER的应用程序。
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //得到全部应用
            List<ResolveInfo> infos = mPackageManager.queryIntentActivities(intent, 0);
            datalist = new ArrayList<>();
            CommLockInfo lockInfo;

            //对获得的全部应用进行分别取得应用所需的详细信息
            for (ResolveInfo info : infos) {
                lockInfo = new CommLockInfo();
                try {
                    // GET_UNINSTALLED_PACKAGES also lets packages that are not fully installed be
                    // looked up.
                    ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(info.activityInfo.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    String applicationLabel = mPackageManager.getApplicationLabel(applicationInfo).toString();
                    String packagename = applicationInfo.packageName;
                    // Skips apps with no label or icon, and this app itself.
                    if (applicationInfo.loadLabel(mPackageManager) != null && applicationInfo.loadIcon(mPackageManager) != null
                            && !applicationInfo.packageName.equals(getPackageName())) {

                        // Exact label matches get the fixed setCurrent values below; every other
                        // app gets 0.
                        if(applicationLabel.equals("QQ")){
                            lockInfo.setCurrent(999);
                        }else if(applicationLabel.equals("微信")){
                            lockInfo.setCurrent(1000);
                        }else if(applicationLabel.equals("信息")){
                            lockInfo.setCurrent(998);   //信息
                        }else if (applicationLabel.equals("TIM")){
                            lockInfo.setCurrent(997);
                        }else{
                            lockInfo.setCurrent(0);
                        }

                        lockInfo.setPackageName(packagename);
                        lockInfo.setAppInfo(applicationInfo);
                        lockInfo.setAppName(applicationLabel);
                        // Every scanned entry is stored with isLocked 1 and isSetUnLock 1.
                        lockInfo.setIsLocked(1);
                        lockInfo.setIsSetUnLock(1);     //设置不再监听

                        //动态添加应用至列表数据源
                        datalist.add(lockInfo);
                    }
                } catch (Exception e) {
                    // A package whose details cannot be read is skipped, and the scan goes on with
                    // the next one.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the loading dialog opened in onResume.
            dailog.cancel();
            // Sorted before counting and saving, so the saved rows follow ComparatorApplist's
            // order.
            Collections.sort(datalist, new ComparatorApplist());

            // Counts the entries whose getIsSetUnLock() is 0 into appListSize.
            for(int i = 0; i<datalist.size();i++){
                if(datalist.get(i).getIsSetUnLock() ==0 ){
                    appListSize=appListSize+1;
                }
            }
            txtListsize.setText(appListSize+"");
            //保存数据至数据库
            dataIsExistDB = SpUtils.getmInstance().getBoolean("lock_is_init_db");
            if(!dataIsExistDB){
                DataSupport.saveAll(datalist);
            }
            SpUtils.getmInstance().putBoolean("lock_is_init_db",true);
        }
    }

    private PackageManager mPackageManager;
    private List<CommLockInfo> datalist;
    private boolean dataIsExistDB;
    /**
     * Running count for the list-size label; the database branch resets it to 0 after displaying
     * it.
     */
    private int appListSize = 0;
    /**
     * Stays non-null once created, which keeps a second scan from starting.
     */
    private LoadingDailog dailog;
    @Override
    protected void onResume() {
        super.onResume();
        boolean result = SpUtils.getmInstance().getBoolean("lock_is_init_db");
        // On first run, a loading dialog that cannot be cancelled covers the scan until
        // onPostExecute closes it.
        // A scan already under way keeps its dialog; a second one does not start.
        if(!result && dailog == null){
            dailog = new LoadingDailog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();
            dailog.show();
            new LoadAppInfoAsncTask().execute();
        }else {
            // Reads every stored CommLockInfo row and counts those with getIsSetUnLock() equal to
            // 0.
            List<CommLockInfo> commLockInfos = DataSupport.findAll(CommLockInfo.class);
            for (int i =0;i<commLockInfos.size();i++){
                if(commLockInfos.get(i).getIsSetUnLock() ==0){
                    appListSize+=1;
                }
            }
            txtListsize.setText(""+appListSize);
            // Reset so the next resume counts from zero again.
            appListSize = 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A preview still counting down stops with the screen.
        if (timer != null) {
            // Cancelling stops further ticks, so no more worker threads start after the screen
            // closes.
            timer.cancel();
        }
    }
}
