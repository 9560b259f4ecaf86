package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's layout (not served by any registry here): a drag down
 * while its list is at the top calls refresh, a drag up while it is at the bottom calls loadMore.
 * It draws no header or footer, so finishing either has nothing to hide.
 */
public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !getChildAt(0).canScrollVertically(-1)) {
                listener.refresh();
            } else if (dy < -slop && !getChildAt(0).canScrollVertically(1)) {
                listener.loadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
