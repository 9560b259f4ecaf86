package com.pelvirel.laidianshanguang.widget;

import android.content.Context;

/**
 * The flash count dialog of the message screen.
 */
public class MessageFlashCount extends FlashCountDialog {
    /**
     * Adds nothing, so it behaves exactly as FlashCountDialog.
     */
    public MessageFlashCount(Context context) {
        super(context);
    }
}
