package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

/**
 * Stand-in for the SDK's toasts (the SDK is not served by any registry), shown with the context
 * given to Utils.
 */
public class ToastUtils {
    public static void showShortToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
