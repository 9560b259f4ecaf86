/*
 * Lets the user turn the message flash on or off, choose how many times it blinks and how long it
 * stays on and off, and preview that pattern on the camera flash. initViews loads the saved count
 * and times from SpUtils, updateViews shows them with the switch state, and the switch listener
 * and dialog callbacks write each change back. A preview runs on its own thread. It runs a fixed
 * number of on/off cycles when the count is above zero, or cycles driven by an 8000 ms
 * CountDownTimer on a Looper that thread prepares when the count is zero. timer and previewLooper
 * are shared with the UI thread so a new preview, or onDestroy, can stop a running countdown.
 */
package com.pelvirel.laidianshanguang.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.utils.CamaraFlashUtils;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.FlashCountDialog;
import com.pelvirel.laidianshanguang.widget.MessageFlashCount;
import com.pelvirel.laidianshanguang.widget.SwitchButton;
import com.pelvirel.laidianshanguang.widget.TimeSelectDialog;

/**
 * Settings screen for the message flash. The on/off switch, and the count and timing chosen in the
 * dialogs, are saved as soon as they change.
 */
public class MessageFlashLightActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.swich_btn)
    SwitchButton swichBtn;
    @BindView(R.id.rv_flash_count)
    LinearLayout rvFlashCount;
    @BindView(R.id.rv_flash_frequency)
    LinearLayout rvFlashFrequency;
    @BindView(R.id.rv_parent)
    LinearLayout rvParent;
    @BindView(R.id.txt_flash_count)
    TextView txt_flash_count;
    @BindView(R.id.txt_frequency)
    TextView txt_frequency;
    /**
     * Number of blinks in a preview; 0 selects the countdown mode and is labelled 无限 in
     * updateViews.
     */
    private int mflashCount;
    /**
     * Open time used only for the frequency label; 0 is shown as 500ms.
     */
    private int timeflash;
    TimeSelectDialog timeSelectDialog;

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
    private Thread thread;
    private CountDownTimer timer;
    /**
     * Looper of the preview thread in countdown mode, kept so the UI thread can quit it and let
     * that thread end.
     */
    private Looper previewLooper;
    /**
     * Receives message 0 when a preview ends; handleMessage only calls super, so the message has
     * no further effect here.
     */
    @SuppressLint("HandlerLeak")
    Handler flashHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Starts a new thread on each call so the sleeps never block the UI. Example: mflashCount 5
     * with 500/500 gives five blinks over about 5 s, then message 0.
     */
    private void yuLanFlash(final int openTime,final int closeTime){
         new Thread(new Runnable() {
             @Override
             public void run() {
                 // Reads mflashCount when the thread runs, not when the preview was requested.
                 if(mflashCount > 0){
                     //闪光灯次数不是0 则跟随闪光灯次数闪烁
                     int count = mflashCount;
                     while (count>0) {
                         count--;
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
                     flashHandler.sendEmptyMessage(0);
                 }else {
                     //闪光灯次数为0，倒计时内循环闪烁
                     Looper.prepare();
                     // CountDownTimer posts to the Looper of the thread that builds it, so
                     // Looper.prepare must come first; without it, constructing the timer on this
                     // plain thread throws.
                     previewLooper = Looper.myLooper();
                     timer = new CountDownTimer(timerTime,1000) {
                         @Override
                         public void onFinish() {
                             flashHandler.sendEmptyMessage(0);
                             // Quitting this thread's Looper returns Looper.loop() below, so the
                             // thread finishes.
                             Looper.myLooper().quit();
                         }

                         // Runs on the worker thread. If a tick sleeps longer than the 1000 ms
                         // interval, the timer skips the ticks it missed. With 500 ms on and off,
                         // each tick takes about 1000 ms.
                         @Override
                         public void onTick(long millisUntilFinished) {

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
                     };
                     timer.start();
                     // Blocks here and dispatches the timer's messages until onFinish, or a cancel,
                     // quits the loop and so ends the thread.
                     Looper.loop();
               }

             }
         }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(Bundle savedInstanceState) {
        headBack.setImageResource(R.mipmap.fanhui);
        head_center_title.setText(getResources().getString(R.string.sms_flash));
        headBack.setOnClickListener(this);
        rvFlashCount.setOnClickListener(this);
        rvFlashFrequency.setOnClickListener(this);

        // With nothing saved, the count is 5.
        mflashCount = SpUtils.getmInstance().getInt("message_flash_count",5);
        // Same key as the open time below but read without a default, so with nothing saved the
        // label gets whatever SpUtils returns.
        timeflash = SpUtils.getmInstance().getInt("message_flash_opentime");
        mflashFrequency_open = SpUtils.getmInstance().getInt("message_flash_opentime",500);
        mflashFrequency_close= SpUtils.getmInstance().getInt("message_flash_closetime",500);
        // Flash helper shared by every preview thread this screen starts.
        flashUtils = new CamaraFlashUtils(MessageFlashLightActivity.this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_flash_light;
    }

    @Override
    protected void updateViews() {
        // The switch's current state is the default, so before any save the switch keeps the state
        // from the layout.
        if (SpUtils.getmInstance().getBoolean("message_trun_off",swichBtn.isChecked())){
            swichBtn.setChecked(true);
        }else {
            swichBtn.setChecked(false);
        }

            // Example: count 5 shows "5次"; count 0 shows 无限.
            if (mflashCount ==0){
                txt_flash_count.setText("无限");
            }else {
                txt_flash_count.setText(mflashCount+"次");
            }
            if (timeflash==0){
                txt_frequency.setText("500ms");
            }else {
                txt_frequency.setText(timeflash+"ms");
            }


    }

    @Override
    protected void initListeners() {
        swichBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // Saved under the key that updateViews reads back on the next visit.
                    if (isChecked){
                        SpUtils.getmInstance().putBoolean("message_trun_off",true);
                    }else {
                        SpUtils.getmInstance().putBoolean("message_trun_off",false);
                    }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_back:
                finish();
                break;
            case  R.id.rv_flash_count:
             MessageFlashCount messageFlashCount = new MessageFlashCount(this);
                messageFlashCount.show();
                messageFlashCount.setOnClickListener(new FlashCountDialog.OnClickListener() {
                    @Override
                    public void onClick(int count) {
                        txt_flash_count.setText(count+"次");
                        mflashCount = count;
                        SpUtils.getmInstance().putInt("message_flash_count", count);
                    }
                });
                // Passes the current count so the dialog can start from it.
                messageFlashCount.setData(mflashCount);
                break;
            case R.id.rv_flash_frequency:
                timeSelectDialog = new TimeSelectDialog(this);
                timeSelectDialog.show();

                timeSelectDialog.setOnClickListener(new TimeSelectDialog.yulanOnClickListener() {
                    @Override
                    public void onClick(boolean isFlash, int openTime, int closeTime) {
                        // The label shows only the open time; the close time is saved but not
                        // displayed.
                        txt_frequency.setText(openTime+"ms");
                        mflashFrequency_open = openTime;
                        mflashFrequency_close=closeTime;
                        SpUtils.getmInstance().putInt("message_flash_opentime", openTime);
                        SpUtils.getmInstance().putInt("message_flash_closetime", closeTime);
                        // isFlash asks for a preview of the chosen times.
                        if (isFlash){
                            // Cancels any earlier countdown, and ends its thread, before a new
                            // preview starts, so two timers do not toggle the flash together.
                            if (timer !=null){
                                timer.cancel();
                                previewLooper.quit();
                            }
                            // Passes the new times; the count still comes from mflashCount.
                            yuLanFlash(mflashFrequency_open,mflashFrequency_close);
                        }
                    }
                });
                timeSelectDialog.setData(mflashFrequency_open,mflashFrequency_close);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MessageFlashLightActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resource id of a chosen background; 0 means none, and the layout's background stays.
        int localPhotoId = SpUtils.getmInstance().getInt("localbgphoto");
        if(localPhotoId!=0){
            rvParent.setBackgroundResource(localPhotoId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A preview still counting down stops with the screen.
        if (timer != null) {
            timer.cancel();
            previewLooper.quit();
        }
    }
}
