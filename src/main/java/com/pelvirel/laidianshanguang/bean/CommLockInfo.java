/*
 * LitePal model for one app in the flash list; extending DataSupport gives it save and query
 * methods. AppListAdapter reads its name, package and isSetUnLock and writes isSetUnLock from the
 * row switch, and ComparatorApplist sorts by current.
 */
package com.pelvirel.laidianshanguang.bean;

import android.content.pm.ApplicationInfo;

import org.litepal.crud.DataSupport;

/**
 * An app whose notifications may flash. isSetUnLock 0 means it flashes; current orders the list.
 * appInfo is kept out of the table.
 */
public class CommLockInfo extends DataSupport {
    /**
     * Has no setter; LitePal fills it when the row is saved or loaded.
     */
    private long id;
    private String packageName;
    private String appName;
    private int current;
    private int isLocked;
    /**
     * AppListAdapter writes 0 when its switch is turned on and 1 when turned off.
     */
    private int isSetUnLock;
    private ApplicationInfo appInfo;

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getIsSetUnLock() {
        return isSetUnLock;
    }

    public void setIsSetUnLock(int isSetUnLock) {
        this.isSetUnLock = isSetUnLock;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
