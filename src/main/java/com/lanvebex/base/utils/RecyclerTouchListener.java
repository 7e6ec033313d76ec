/*
 * onInterceptTouchEvent watches each gesture and records the down point and the row under it. A
 * tap within the touch slop goes to onTap. A sideways drag on a swipeable row is claimed, and
 * RecyclerView then sends the rest of that gesture to onTouchEvent. onTouchEvent slides the row's
 * foreground view and, on release, snaps it fully open or closed. Both paths share openRow, which
 * holds at most one open row.
 */
package com.lanvebex.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row touches of a RecyclerView: a tap reports the row; where rows are swipeable, dragging a row's
 * foreground view to the left reveals the option views behind it, and a tap on a revealed option
 * reports that option and closes the row.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    /**
     * Distance in pixels that a move must exceed before it counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private OnRowClickListener rowClickListener;
    private OnSwipeOptionsClickListener swipeOptionsClickListener;
    /**
     * Empty by default, so a tap on an open row only closes it.
     */
    private int[] optionViewIds = new int[0];
    private int foregroundId;
    private int backgroundId;
    private boolean swipeable;

    private float downX;
    private float downY;
    private View touchedRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private boolean swiping;
    private View openRow;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        this.rowClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        this.optionViewIds = viewIds;
        return this;
    }

    /**
     * Until this is called, sideways drags are ignored and rows never open.
     */
    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        this.swipeOptionsClickListener = listener;
        this.swipeable = true;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                touchedRow = rv.findChildViewUnder(event.getX(), event.getY());
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(touchedRow);
                return false;
            case MotionEvent.ACTION_MOVE:
                // The drag must pass the slop and be more horizontal than vertical, so vertical
                // scrolling stays with RecyclerView; returning true routes the rest of the gesture
                // to onTouchEvent.
                if (swipeable && touchedRow != null && Math.abs(event.getX() - downX) > touchSlop
                        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A tap needs the finger to stay within the slop on both axes and a row with a
                // known adapter position.
                if (touchedRow != null && touchedPosition != RecyclerView.NO_POSITION
                        && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    onTap(event);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        if (!swiping || touchedRow == null) return;
        View foreground = touchedRow.findViewById(foregroundId);
        View background = touchedRow.findViewById(backgroundId);
        if (foreground == null || background == null) return;
        float width = background.getWidth();
        // An open row starts from -width, so a drag continues from where its foreground already
        // sits.
        float start = touchedRow == openRow ? -width : 0f;
        // The offset is clamped to the range from -width to 0. With a 200 px background, a drag on
        // a closed row from x=300 to x=180 gives -120, and a drag on to x=50 stays at -200.
        float dx = Math.max(-width, Math.min(0f, start + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                foreground.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open past half the width, so -120 < -100 opens it. An open row
                // dragged 150 px to the right reaches -50 and closes.
                boolean open = dx < -width / 2;
                foreground.setTranslationX(open ? -width : 0f);
                if (open) {
                    // Opening a new row closes the one that was open before.
                    if (openRow != null && openRow != touchedRow) close(openRow);
                    openRow = touchedRow;
                } else if (openRow == touchedRow) {
                    openRow = null;
                }
                swiping = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent event) {
        // On the open row, a tap inside a revealed option reports that option's id and the row
        // position. A tap anywhere else on that row only closes it and reports no row click.
        if (touchedRow == openRow) {
            for (int id : optionViewIds) {
                View option = touchedRow.findViewById(id);
                if (option != null && contains(option, event)) {
                    close(touchedRow);
                    openRow = null;
                    if (swipeOptionsClickListener != null) {
                        swipeOptionsClickListener.onSwipeOptionClicked(id, touchedPosition);
                    }
                    return;
                }
            }
            close(touchedRow);
            openRow = null;
            return;
        }
        if (openRow != null) {
            close(openRow);
            openRow = null;
        }
        if (rowClickListener != null) rowClickListener.onRowClicked(touchedPosition);
    }

    private boolean contains(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        Rect row = new Rect();
        touchedRow.getHitRect(row);
        // The option's hit rect is relative to its parent, so it is shifted by the row's position
        // to match the event's RecyclerView coordinates.
        rect.offset(row.left, row.top);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private void close(View row) {
        View foreground = row.findViewById(foregroundId);
        // Resets the foreground without animation and leaves openRow unchanged; callers clear it
        // themselves.
        if (foreground != null) foreground.setTranslationX(0f);
    }
}
