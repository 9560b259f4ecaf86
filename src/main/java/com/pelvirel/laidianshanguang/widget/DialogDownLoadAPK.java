/*
 * Dialog that builds its layout in the constructor; both buttons go through close, which reports
 * the choice and then dismisses. The listener is called only from close, so closing the dialog any
 * other way reports nothing.
 */
package com.pelvirel.laidianshanguang.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.R;

/**
 * Offers a newer version for download; reports whether confirm or cancel was pressed.
 */
public class DialogDownLoadAPK extends Dialog {
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(boolean isConfirm);
    }

    public DialogDownLoadAPK(Context context, String version) {
        super(context);
        setContentView(R.layout.dialog_download_apk);
        ((TextView) findViewById(R.id.txt_version)).setText("发现新版本 " + version);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> close(true));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> close(false));
    }

    private void close(boolean isConfirm) {
        // With no listener set, either button just closes the dialog.
        if (listener != null) {
            listener.onClick(isConfirm);
        }
        dismiss();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
