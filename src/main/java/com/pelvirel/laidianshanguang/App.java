/*
 * Application start-up hook that every screen relies on: SpUtils.getmInstance returns null until
 * init has run here, and LitePal and the SDK need their context before any screen uses them.
 */
package com.pelvirel.laidianshanguang;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.pelvirel.laidianshanguang.utils.SpUtils;

import org.litepal.crud.DataSupport;

/**
 * Gives the settings, the database and the SDK their context, and points the SDK at the server.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.init(this);
        DataSupport.initialize(this);
        Utils.init(this);
        // The address comes from the server_url string resource, so changing the server needs no
        // code change.
        HttpUtils.getInstance().setServer(getString(R.string.server_url));
    }
}
