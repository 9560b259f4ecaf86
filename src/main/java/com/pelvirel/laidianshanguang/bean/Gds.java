/*
 * LitePal row for one good: gid is what BaseActivity.startPay orders and DialogMemberAdapter shows
 * name and price.
 */
package com.pelvirel.laidianshanguang.bean;

import org.litepal.crud.DataSupport;

/**
 * A membership good on sale, from the server's update data.
 */
public class Gds extends DataSupport {
    private int gid;
    private String name;
    private double price;
    /**
     * Selection state for the dialog only; marked transient, and false until setSelect is called.
     */
    private transient boolean select;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
