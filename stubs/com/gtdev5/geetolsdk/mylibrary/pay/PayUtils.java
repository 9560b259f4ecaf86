package com.gtdev5.geetolsdk.mylibrary.pay;

/**
 * Stand-in for the SDK's billing, which can't be had here: every order is answered unpaid. Only a
 * test's own call to setPaidForTest changes that answer.
 */
public class PayUtils {
    private static boolean paid;
    private static int lastGid;

    public static boolean pay(int gid) {
        lastGid = gid;
        return paid;
    }

    /** The gid of the last order. */
    public static int getLastGid() {
        return lastGid;
    }

    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }
}
