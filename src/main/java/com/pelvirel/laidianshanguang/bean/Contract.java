/*
 * LitePal model filled from the update answer and saved by MainActivity; with getters only, txt
 * and num come solely from the server data.
 */
package com.pelvirel.laidianshanguang.bean;

import org.litepal.crud.DataSupport;

/**
 * The contact shown on the about screen, from the server's update data.
 */
public class Contract extends DataSupport {
    private String txt;
    private String num;

    public String getTxt() {
        return txt;
    }

    public String getNum() {
        return num;
    }
}
