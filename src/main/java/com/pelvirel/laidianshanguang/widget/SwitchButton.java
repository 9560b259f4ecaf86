/*
 * SwitchCompat with its own listener type; setChecked compares with the current state first, so
 * only real changes are reported.
 */
package com.pelvirel.laidianshanguang.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch that tells its own listener whenever a tap or setChecked changes it.
 */
public class SwitchButton extends SwitchCompat {
    /**
     * Separate from CompoundButton's own listener; setting this one leaves that one as it was.
     */
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked changes the state; e.g. setChecked(true) on a switch
        // already on reports nothing.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }
}
