/*
 * Extends NestedScrollView to report a three-value scroll state (idle 0, dragging 1, settling 2)
 * and a reach-top event to registered listeners. Starting a nested scroll marks dragging,
 * stopNestedScroll marks idle, and any scroll change outside dragging marks settling.
 * dispatchScrollState sends each change once and records it in mState, which getScrollState
 * returns. onScrollChanged also tracks whether the view sits at offset zero and fires the
 * reach-top listener when an upward scroll lands there. onInterceptTouchEvent sums a gesture's
 * horizontal and vertical travel so that mostly sideways drags are not taken from child views.
 */
package com.lanvebex.main.lich_viet;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class ObservableNestedScrollView extends NestedScrollView {

    public ObservableNestedScrollView(Context context) {
        super(context);
        // Touch slop scales with screen density; half of it is the smallest jump that counts as an
        // upward arrival at the top.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }



    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static final String TAG = "ObservableNestedScrollView";
    /**
     * True while the vertical scroll offset is zero; updated on each scroll change.
     */
    boolean isReachedTop = true;
    boolean isFirstTime = true;
    private int mTouchSlop;

    /**
     * Switches the scroll state according to the scroll change
     * (settling unless the user is dragging).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mState != SCROLL_STATE_DRAGGING) {
            dispatchScrollState(SCROLL_STATE_SETTLING);
        }

        if (t == 0) {
            isReachedTop = true;
            // t is 0 here, so dy equals -oldt. Example with a slop of 16: integer division makes
            // the threshold 8, so arriving from oldt 20 gives dy -20 and fires the listener, while
            // arriving from oldt 5 does not.
            int dy = t - oldt;
            if (Math.abs(dy) >= mTouchSlop / 2 && dy < 0) {
                /*
                * scrolling up
                */
                if (onReachTopListener != null) {
                    onReachTopListener.onReachTop();
                }
            }

        } else {
            isReachedTop = false;
        }
    }

    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;


    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        dispatchScrollState(SCROLL_STATE_DRAGGING);
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean result = super.startNestedScroll(axes);
        dispatchScrollState(SCROLL_STATE_DRAGGING);
        return result;
    }

    /**
     * mState changes only when a listener is set and the state differs, so repeated calls with the
     * same state notify once; with no listener, getScrollState keeps returning idle.
     */
    private void dispatchScrollState(int state) {
        if (mScrollListener != null && mState != state) {
            mScrollListener.onNestedScrollViewStateChanged(state);
            mState = state;
        }
    }



    OnReachTopListener onReachTopListener;

    public void setOnReachTopListener(OnReachTopListener onReachTopListener) {
        this.onReachTopListener = onReachTopListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        ev.getAction();
        return true;
    }

    private NestedScrollViewScrollStateListener mScrollListener;
    private int mState = SCROLL_STATE_IDLE;
    public void setScrollListener(NestedScrollViewScrollStateListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }


    private float xDistance, yDistance, lastX, lastY;
    public int getScrollState() {
        return mState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getX();
        ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Travel totals and the last position restart for each new gesture.
                yDistance = xDistance = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX1 = ev.getX();
                final float curY1 = ev.getY();

                // Absolute steps are summed, so back-and-forth motion still counts as travel on
                // that axis.
                xDistance += Math.abs(curX1 - lastX);
                yDistance += Math.abs(curY1 - lastY);
                lastX = curX1;
                lastY = curY1;

                // leave mostly horizontal gestures to the children
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public interface NestedScrollViewScrollStateListener {

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the view is settling from a touch-initiated scroll,
         * or when the view has become idle.
         *
         * @param state The new scroll state.
         */
        void onNestedScrollViewStateChanged(int state);
    }
    public interface OnReachTopListener {
        void onReachTop();
    }

}
