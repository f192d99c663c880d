/*
 * Turns ListView scrolling into ObservableScrollViewCallbacks events. dispatchTouchEvent brackets
 * each gesture: it sets the first-scroll and dragging flags on down and clears dragging on up or
 * cancel. onScrollChanged reports each offset with both flags and clears first-scroll after its
 * first report. Offsets come from getCurrentScrollY, which caches row heights as rows appear.
 * Nothing is sent until setScrollViewCallbacks supplies a non-null object.
 */
package com.github.ksoichiro.android.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView that reports its scrolling to ObservableScrollViewCallbacks. It leaves the
 * OnScrollListener to its users: ListView calls onScrollChanged whenever its rows move.
 */
public class ObservableListView extends ListView implements Scrollable {
    private ObservableScrollViewCallbacks mCallbacks;
    // heights of the rows seen so far, by position, to measure the scroll from the top
    private SparseIntArray mChildHeights = new SparseIntArray();
    /**
     * Offset at the last ACTION_DOWN, compared with the offset at up or cancel to choose the
     * ScrollState.
     */
    private int mDownScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null && getChildCount() > 0) {
            mCallbacks.onScrollChanged(getCurrentScrollY(), mFirstScroll, mDragging);
            mFirstScroll = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mFirstScroll = mDragging = true;
                    mDownScrollY = getCurrentScrollY();
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    int scrollY = getCurrentScrollY();
                    // A larger offset means the rows moved up. Down at 120 and up at 300 gives UP,
                    // up at 50 gives DOWN, and no change gives STOP.
                    if (scrollY > mDownScrollY) {
                        mCallbacks.onUpOrCancelMotionEvent(ScrollState.UP);
                    } else if (scrollY < mDownScrollY) {
                        mCallbacks.onUpOrCancelMotionEvent(ScrollState.DOWN);
                    } else {
                        mCallbacks.onUpOrCancelMotionEvent(ScrollState.STOP);
                    }
                    break;
            }
        }
        // The list gets every event whether or not callbacks are set, and gets it after them, so
        // on up the offset is read before the list starts any fling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getCurrentScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            mChildHeights.put(first + i, getChildAt(i).getHeight());
        }
        View firstChild = getChildAt(0);
        int scrollY = -firstChild.getTop();
        for (int i = 0; i < first; i++) {
            // Rows above the first visible one count with their cached height, or with the first
            // visible row's height if never seen, plus one divider each. With first 2, rows 0 and
            // 1 cached at 100 and 80, divider 1 and top -30, the offset is 30 + 101 + 81 = 212.
            scrollY += mChildHeights.get(i, firstChild.getHeight()) + getDividerHeight();
        }
        return scrollY;
    }

    @Override
    public void scrollVerticallyTo(int scrollY) {
        // the first row is placed scrollY above the top, and the rows below it fill the list
        setSelectionFromTop(0, -scrollY);
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        // this list hands no touches on to a parent group, so none is kept
    }
}
