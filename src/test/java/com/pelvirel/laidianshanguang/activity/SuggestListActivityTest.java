/*
 * Tests the feedback list against the test server, newest item first. A page of 20 loads on
 * opening, and another loads when the list is dragged up at its end. A drag down at the top
 * reloads from the first page, and an empty answer shows a toast. It also covers a failed page
 * being asked for again, an empty HTTP body emptying the list, adding feedback through
 * SuRebackActivity and feeding its result back, opening an item's details, and closing the add
 * screen.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class SuggestListActivityTest extends AppTest {
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rc);
    }

    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, so only rows on
     * screen can be read.
     */
    private static String title(Activity screen, int position) {
        return ((TextView) list(screen).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_title)).getText().toString();
    }

    /** Scrolls the list to its end in the drag's direction (dy < 0: the bottom), then drags it by dy pixels. */
    private static void dragAtEnd(Activity screen, float dy) {
        RecyclerView list = list(screen);
        // Scrolls to the last row for an upward drag and to the first row for a downward one, then
        // waits until no scrolling is left that way, so the gesture starts at the list's edge.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        waitFor(() -> !list.canScrollVertically(dy < 0 ? 1 : -1));
        // Both events share one timestamp and go to the pr_su_list container, not to the
        // RecyclerView. The up event lands dy pixels from the down point at y 200, with no move
        // events between.
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.pr_su_list).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        screen.findViewById(R.id.pr_su_list).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    @Test
    public void pagesLoadOnDragsAndAnEmptyPageToasts() {
        SuggestListActivity screen = start(SuggestListActivity.class);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 20);
        // Newest first: with 25 items on the server, the first page starts at 反馈25.
        assertEquals("反馈25", title(screen, 0));
        dragAtEnd(screen, -100);
        // The second page holds the remaining 5, bringing the list to 25.
        waitFor(() -> list(screen).getAdapter().getItemCount() == 25);
        dragAtEnd(screen, -100);
        // A third upward drag finds nothing more and only shows a toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        server.feedback.clear();
        // A downward drag at the top reloads from the first page. With the server's list cleared,
        // it shows a toast and empties the adapter.
        dragAtEnd(screen, 100);
        waitFor(() -> "当前没有反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnEmptyAnswerEmptiesTheList() throws IOException {
        SuggestListActivity screen = start(SuggestListActivity.class);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 20);
        // With the server stopped, the page request fails; the progress bar being hidden marks
        // that the failure was handled.
        server.stop();
        dragAtEnd(screen, -100);
        waitFor(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // A new server lets the next drag run. Reaching 25, not staying at 20, shows that the
        // failed page was asked for again rather than skipped.
        server = new AppServer();
        dragAtEnd(screen, -100);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 25);
        server.stop();
        // Binds the port AppServer is expected to use, read from the server.port property with
        // 18080 as the default. The handler answers 200 with no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("server.port", 18080)), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        dragAtEnd(screen, 100);
        waitFor(() -> "当前没有反馈".equals(ShadowToast.getTextOfLatestToast()));
        empty.stop(0);
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void anAddedFeedbackReturnsOkAndTheListReloadsWithIt() {
        SuggestListActivity screen = start(SuggestListActivity.class);
        screen.findViewById(R.id.bt_bottom).performClick();
        Intent add = nextStarted(screen);
        // The add screen is started with the very intent the list sent, so the result can be
        // matched to that request.
        SuRebackActivity reback = start(SuRebackActivity.class, add);
        ((EditText) reback.findViewById(R.id.et_title)).setText("闪光不亮");
        ((EditText) reback.findViewById(R.id.et_content)).setText("收到微信时没有闪光");
        reback.findViewById(R.id.submit).performClick();
        waitFor(reback::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reback).getResultCode());
        // Robolectric does not pass the result back on its own; receiveResult hands RESULT_OK for
        // the same intent to the list screen, which must then reload.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
        // The new item is the newest, so it heads a first page that still holds 20 rows.
        waitFor(() -> list(screen).getAdapter().getItemCount() == 20 && title(screen, 0).equals("闪光不亮"));
        assertEquals("收到微信时没有闪光", server.feedback.get(0).get("content"));
    }

    @Test
    public void anItemOpensItsDetails() {
        SuggestListActivity screen = start(SuggestListActivity.class);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 20);
        list(screen).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = nextStarted(screen);
        // Ids fall from 25 in list order, so row 2 carries id 23.
        assertEquals(23, details.getIntExtra("data", 0));
        SuDetailsActivity shown = start(SuDetailsActivity.class, details);
        // The title is filled in after the screen's load, so it is waited for.
        waitFor(() -> text(shown, R.id.tv_title).equals("反馈23"));
        assertEquals("内容23", text(shown, R.id.tv_content));
    }

    @Test
    public void theCloseIconFinishesTheAddScreen() {
        SuRebackActivity reback = start(SuRebackActivity.class);
        reback.findViewById(R.id.iv_dis).performClick();
        assertTrue(reback.isFinishing());
    }
}
