/*
 * LitePal model saved by MainActivity from the update answer; time is kept as the server's string
 * and is never parsed here.
 */
package com.pelvirel.laidianshanguang.bean;

import org.litepal.crud.DataSupport;

/**
 * The membership's expiry date, and whether it is out, from the server's update data.
 */
public class Vip extends DataSupport {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public String getTime() {
        return time;
    }
}
