/*
 * Dialog with two NumberPickers made by picker, each holding 1 to 20 steps; times going in and out
 * are milliseconds, and STEP converts: setData divides, report multiplies. The listener's isFlash
 * flag tells a preview from a final choice.
 */
package com.pelvirel.laidianshanguang.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.pelvirel.laidianshanguang.R;

/**
 * Picks how long the flash stays on and off, in steps of 100 ms. Preview reports the times with
 * isFlash true and stays open; confirm reports them with isFlash false and closes.
 */
public class TimeSelectDialog extends Dialog {
    private static final int STEP = 100;
    private final NumberPicker openPicker;
    private final NumberPicker closePicker;
    private yulanOnClickListener listener;

    public interface yulanOnClickListener {
        void onClick(boolean isFlash, int openTime, int closeTime);
    }

    public TimeSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_time_select);
        openPicker = picker(R.id.np_open);
        closePicker = picker(R.id.np_close);
        findViewById(R.id.btn_preview).setOnClickListener(v -> report(true));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The listener is told before the dialog closes.
            report(false);
            dismiss();
        });
    }

    private NumberPicker picker(int id) {
        NumberPicker picker = findViewById(id);
        // Minimum 1 keeps both times at least 100 ms, so neither phase is zero; maximum 20 gives
        // 2000 ms.
        picker.setMinValue(1);
        picker.setMaxValue(20);
        picker.setFormatter(value -> value * STEP + "ms");
        return picker;
    }

    private void report(boolean isFlash) {
        if (listener != null) {
            // e.g. pickers at 3 and 5 report 300 and 500.
            listener.onClick(isFlash, openPicker.getValue() * STEP, closePicker.getValue() * STEP);
        }
    }

    public void setData(int openTime, int closeTime) {
        // Integer division: e.g. 250 ms sets 2, which reads back as 200 ms.
        openPicker.setValue(openTime / STEP);
        closePicker.setValue(closeTime / STEP);
    }

    public void setOnClickListener(yulanOnClickListener listener) {
        this.listener = listener;
    }
}
