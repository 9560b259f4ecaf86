/*
 * Drives the about screen against AppTest's server. It checks the version and contact labels and
 * that the feedback row opens SuggestListActivity. The update check is tried in three outcomes: a
 * newer server version opens a download dialog whose confirm button starts a view intent for the
 * server's download link. An older version only sets an up-to-date label, and having no network
 * only shows a toast.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.widget.DialogDownLoadAPK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTest {
    @Test
    public void showsTheVersionAndTheStoredContactAndOpensFeedback() {
        // Only this check starts the app before opening the screen; the contact line it reads is
        // the one the start left stored.
        startApp();
        AboutActivity about = start(AboutActivity.class);
        assertEquals("v1.0", text(about, R.id.version_code));
        assertEquals("联系方式:客服QQ-800012345", text(about, R.id.txt_conract));
        about.findViewById(R.id.lv_feedback).performClick();
        assertEquals(SuggestListActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() {
        // Both the version name and the code are raised above the installed v1.0. The label later
        // shows the code, 2, not the name.
        server.latestVersion = "1.0.1";
        server.latestCode = 2;
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.lv_checkUpdate).performClick();
        // The dialog appears only after the server's answer arrives, so the check waits for it
        // instead of asserting right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogDownLoadAPK);
        assertEquals("2", text(about, R.id.txt_versionCode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent view = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.downUrl, view.getDataString());
    }

    @Test
    public void noNewerVersionShowsUpToDate() {
        // The server reports a version below the installed v1.0, so no download dialog may be
        // shown, only the text label.
        server.latestVersion = "0.9.9";
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.lv_checkUpdate).performClick();
        waitFor(() -> text(about, R.id.txt_versionCode).equals("已经是最新版本"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the click stop at a toast. The label is asserted at once and
        // stays empty because no request is made to fill it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.lv_checkUpdate).performClick();
        assertEquals("请检查网络链接", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(about, R.id.txt_versionCode));
    }
}
