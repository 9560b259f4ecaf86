package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Stand-in for the SDK's page of results (the SDK is not served by any registry).
 */
public class ListResultBean<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
