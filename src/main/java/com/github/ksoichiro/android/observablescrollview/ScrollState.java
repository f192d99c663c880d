package com.github.ksoichiro.android.observablescrollview;

/**
 * Indicates the ScrollView is in what state. Used in {@link ObservableScrollViewCallbacks#onUpOrCancelMotionEvent(ScrollState)}.
 */
public enum ScrollState {
    /**
     * STOP means scrolling ended, and UP or DOWN give the direction.
     */
    STOP, UP, DOWN
}
