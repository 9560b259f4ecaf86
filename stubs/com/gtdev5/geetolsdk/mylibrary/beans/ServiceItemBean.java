package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Stand-in for the SDK's feedback item (the SDK is not served by any registry).
 */
public class ServiceItemBean {
    private int id;
    private String title;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
