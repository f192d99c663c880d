package com.github.ksoichiro.android.observablescrollview;

import android.view.ViewGroup;

/**
 * Abstract the common ScrollView APIs as an interface,
 * so you can attach the same callbacks to some different View subclasses.
 */
public interface Scrollable {
    /**
     * Returns the current vertical scroll position (Y axis).
     */
    public int getCurrentScrollY();

    /**
     * Scrolls vertically to the given position.
     *
     * @param scrollY               Vertical scroll position.
     */
    public void scrollVerticallyTo(int scrollY);

    /**
     * Sets a {@link com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks} to listen for changes in the
     * scrolling view.
     *
     * @param callbacks  A {@link com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks} to listen for changes.
     */
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * Sets a base view which should receive MotionEvents for intercepting the whole TouchEvents.
     *
     * @param view          A view which should intercept TouchEvents.
     */
    public void setTouchInterceptionViewGroup(ViewGroup view);
}
