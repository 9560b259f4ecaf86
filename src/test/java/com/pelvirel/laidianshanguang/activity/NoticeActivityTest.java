/*
 * Tests the notification flash screen and its app list. Before each test, three launchable apps
 * are installed in Robolectric's package manager. The first opening must scan them into LitePal
 * behind a loading dialog, and later openings only read the stored rows. It also checks that the
 * switch and the dialogs are kept, that a preview stops with the screen, and that toggling an app
 * in the list rewrites its row and changes the screen's count. scan() is the shared first opening;
 * the dialog helpers come from MessageFlashLightActivityTest.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.bean.CommLockInfo;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NoticeActivityTest extends AppTest {
    @Before
    public void installApps() {
        install("com.example.calc", "计算器");
        install("com.tencent.mobileqq", "QQ");
        install("com.tencent.mm", "微信");
    }

    /**
     * Both entries are needed. The installed package makes the app known, and the resolve entry is
     * what a MAIN/LAUNCHER query returns; it shares the applicationInfo that carries the label.
     */
    private static void install(String packageName, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // ApplicationInfo.loadLabel returns nonLocalizedLabel when it is set, so the names come
        // out exactly as given, without string resources.
        app.applicationInfo.nonLocalizedLabel = label;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = app.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** Opens the notification screen for the first time and waits for its scan to be stored. */
    static NoticeActivity scan() {
        NoticeActivity notice = start(NoticeActivity.class);
        // Read right after start, so the loading dialog must have been shown while the screen was
        // created.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDailog);
        // Relies on the screen hiding the dialog only once the rows are written; the rows are read
        // straight after.
        waitFor(() -> !loading.isShowing());
        return notice;
    }

    @Test
    public void theFirstOpeningScansTheAppsAndLaterOnesReadThem() {
        NoticeActivity notice = scan();
        List<CommLockInfo> apps = DataSupport.findAll(CommLockInfo.class);
        assertEquals(3, apps.size());
        // Stored order is the reverse of installApps: the last app installed comes first.
        assertEquals("微信", apps.get(0).getAppName());
        assertEquals("QQ", apps.get(1).getAppName());
        assertEquals("计算器", apps.get(2).getAppName());
        // No app has been chosen yet, so the count starts at 0.
        assertEquals("0", text(notice, R.id.txt_listsize));

        Dialog loading = ShadowDialog.getLatestDialog();
        start(NoticeActivity.class);
        // A later opening must show no new loading dialog, so the latest dialog is still the
        // scan's, and the row count stays at 3.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(3, DataSupport.findAll(CommLockInfo.class).size());
    }

    @Test
    public void theSwitchAndTheDialogsAreKept() {
        NoticeActivity notice = scan();
        notice.findViewById(R.id.swichBtn).performClick();
        assertTrue(SpUtils.getmInstance().getBoolean("notification_trun_off"));
        notice.findViewById(R.id.rv_flash_count).performClick();
        // Picker value 0 is the unlimited count.
        MessageFlashLightActivityTest.pick(R.id.np_count, 0, R.id.btn_confirm);
        assertEquals("无限", text(notice, R.id.txt_flash_count));
        notice.findViewById(R.id.rv_flash_frequency).performClick();
        MessageFlashLightActivityTest.pick(R.id.np_open, 3, R.id.btn_confirm);
        NoticeActivity reopened = start(NoticeActivity.class);
        assertEquals("无限", text(reopened, R.id.txt_flash_count));
        assertEquals("300ms", text(reopened, R.id.txt_frequency));
        // The first instance, which is still alive, is used here: its loop-count row must open
        // AppListActivity.
        notice.findViewById(R.id.rv_flash_loop_count).performClick();
        assertEquals(AppListActivity.class.getName(), nextStarted(notice).getComponent().getClassName());
    }

    @Test
    public void aPreviewStopsWithTheScreen() throws Exception {
        List<Long> switches = MessageFlashLightActivityTest.torch();
        // This preference is set before the screen is built so that the opening skips the scanning
        // path that scan() waits on. pick then finds the timing dialog as the latest dialog.
        SpUtils.getmInstance().putBoolean("lock_is_init_db", true);
        ActivityController<NoticeActivity> notice = Robolectric.buildActivity(NoticeActivity.class).setup();
        notice.get().findViewById(R.id.rv_flash_frequency).performClick();
        MessageFlashLightActivityTest.pick(R.id.np_open, 1, R.id.btn_preview);
        // Two entries are one on and one off, so the first 100 ms blink is done before the screen
        // is destroyed.
        waitFor(() -> switches.size() == 2);
        notice.pause().stop().destroy();
        // Nine seconds of looper time plus 700 ms of real time is more than one 100 ms on and 500
        // ms off cycle. No new switch in that time shows the preview ended with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(700);
        assertEquals(2, switches.size());
    }

    @Test
    public void theAppListOpensEmptyBeforeTheFirstScan() {
        // Before any scan the RecyclerView has no adapter at all, not an empty one.
        assertNull(((RecyclerView) start(AppListActivity.class).findViewById(R.id.recy_applist)).getAdapter());
    }

    @Test
    public void theAppListSwitchWritesItsRowAndTheCountFollows() {
        scan();
        AppListActivity list = start(AppListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recy_applist);
        // Row 1 is QQ, following the reversed stored order.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swich_btn).performClick();
        CommLockInfo qq = DataSupport.findAll(CommLockInfo.class).get(1);
        // One tap writes all three fields of the row at once; a fresh notice screen then counts 1
        // chosen app, so the count is read from the database.
        assertEquals(0, qq.getIsSetUnLock());
        assertEquals(0, qq.getIsLocked());
        assertEquals(2, qq.getCurrent());
        assertEquals("1", text(start(NoticeActivity.class), R.id.txt_listsize));

        // A second tap on the same holder writes 1, 1 and 0 back and unchecks its switch, so the
        // tap toggles.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swich_btn).performClick();
        qq = DataSupport.findAll(CommLockInfo.class).get(1);
        assertEquals(1, qq.getIsSetUnLock());
        assertEquals(1, qq.getIsLocked());
        assertEquals(0, qq.getCurrent());
        assertFalse(((SwitchButton) rows.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.swich_btn)).isChecked());
    }
}
