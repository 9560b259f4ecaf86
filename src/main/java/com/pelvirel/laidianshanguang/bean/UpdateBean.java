/*
 * LitePal model carrying the update answer; MainActivity clears all four tables, saves the goods,
 * membership and contact, and saves this row last.
 */
package com.pelvirel.laidianshanguang.bean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * The server's update data: the goods on sale, the membership and the contact.
 */
public class UpdateBean extends DataSupport {
    private List<Gds> gds;
    private Vip vip;
    private Contract contract;

    public List<Gds> getGds() {
        return gds;
    }

    public Vip getVip() {
        return vip;
    }

    public Contract getContract() {
        return contract;
    }
}
