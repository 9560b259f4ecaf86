/*
 * Base for Robolectric tests: a fresh AppServer is started before and stopped after each test, and
 * helpers start screens, read texts and read started intents. Server answers may arrive after a
 * screen has started, so tests poll with waitFor, which lets the main looper run between checks.
 */
package com.pelvirel.laidianshanguang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.activity.MainActivity;
import com.pelvirel.laidianshanguang.bean.UpdateBean;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * Runs each test with the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;

    @Before
    public void startServer() throws IOException {
        server = new AppServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once; e.g. a condition that holds on the third check returns after
        // about 20 ms of sleeping.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling the main looper lets work posted to it run, such as the callbacks that store
            // data.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives create, start, resume and visible, so initData's request is already sent
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the app as its launcher does, and waits until the server's update data is stored. */
    protected static MainActivity startApp() {
        MainActivity main = start(MainActivity.class);
        // MainActivity saves UpdateBean last, so finding it means the goods, membership and
        // contact are stored too.
        waitFor(() -> DataSupport.findFirst(UpdateBean.class) != null);
        return main;
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call takes the next recorded started intent; null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
