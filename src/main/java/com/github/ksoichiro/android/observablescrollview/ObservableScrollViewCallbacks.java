package com.github.ksoichiro.android.observablescrollview;

/**
 * Callback interface that clients set to update activity contents when they are scrolled.
 * Also contains methods that are called when view interactions occur.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * Called when the target view(observableListView, ObservableGridView, etc) is scrolled.
     *
     * @param scrollY        Current vertical scroll origin.
     * @param firstScroll    True if this is the first scroll event through a drag/fling gesture.
     * @param dragging       True if the scroll was user-initiated.
     */
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called when the ScrollView is down.
     */
    public void onDownMotionEvent();

    /**
     * Called when the ScrollView is up or get cancelled.
     *
     * @param scrollState Indicates whether the ScrollView is scrolling or stopping.
     */
    public void onUpOrCancelMotionEvent(ScrollState scrollState);
}
