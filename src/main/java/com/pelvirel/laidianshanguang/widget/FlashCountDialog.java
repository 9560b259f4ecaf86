/*
 * Count dialog around one NumberPicker: setData positions it, and confirm hands the picker's value
 * to the listener before closing. Closing any other way reports nothing.
 */
package com.pelvirel.laidianshanguang.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.pelvirel.laidianshanguang.R;

/**
 * Picks how many times the flash blinks, 0 meaning without limit; confirm reports the count.
 */
public class FlashCountDialog extends Dialog {
    private final NumberPicker picker;
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(int count);
    }

    public FlashCountDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_flash_count);
        picker = findViewById(R.id.np_count);
        // The minimum stays at NumberPicker's default 0, which the formatter shows as unlimited,
        // so the range is 0 to 20.
        picker.setMaxValue(20);
        // e.g. 0 shows 无限 and 3 shows 3次; the value itself stays the plain number.
        picker.setFormatter(value -> value == 0 ? "无限" : value + "次");
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(picker.getValue());
            }
            dismiss();
        });
    }

    public void setData(int count) {
        picker.setValue(count);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
