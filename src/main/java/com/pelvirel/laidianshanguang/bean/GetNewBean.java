/*
 * Plain answer object with getters only; it does not extend DataSupport, so unlike the other beans
 * it has no save method and its fields are set only by whatever reads the server answer into it.
 */
package com.pelvirel.laidianshanguang.bean;

/**
 * The server's answer to a version check: whether a newer version exists, and where it is.
 */
public class GetNewBean {
    private boolean hasnew;
    private int code;
    private String vername;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public int getCode() {
        return code;
    }

    public String getVername() {
        return vername;
    }

    public String getDownurl() {
        return downurl;
    }
}
