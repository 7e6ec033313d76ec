// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written for this project; it
// is not the library's code. WheelPicker: a View showing a list of items as a vertical wheel: the
// selected item in the middle row and its neighbours above and below. Dragging up or down moves
// the selection by whole rows and tells the OnItemSelectedListener. Setting the position from code
// does not call the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub draws a flat column of plain text and, on release, jumps straight to the nearest whole
 * row. The library's picker scrolls and flings through a Scroller and can draw curved, cyclic,
 * indicator and curtain styles, none of which exist here.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The visible row count is fixed in this stub, while the library can change it through
     * setVisibleItemCount.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    private List<?> data = new ArrayList<Object>();
    private int selectedItemPosition = 0;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchDownY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, getResources().getDisplayMetrics()));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<Object>() : data;
        if (selectedItemPosition > this.data.size() - 1) {
            selectedItemPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        this.selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int desiredWidth = (int) widest + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (itemHeight() * VISIBLE_ITEM_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float rowHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int half = VISIBLE_ITEM_COUNT / 2;
        for (int row = -half - 1; row <= half + 1; row++) {
            int index = selectedItemPosition + row;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + row * rowHeight + dragOffset;
            int distance = Math.abs(Math.round((y - centerY) / rowHeight));
            paint.setColor(distance == 0 ? Color.BLACK : Color.GRAY);
            paint.setAlpha(Math.max(40, 255 - distance * 70));
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                dragOffset = 0f;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - touchDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int rows = Math.round(dragOffset / itemHeight());
                dragOffset = 0f;
                int position = Math.max(0, Math.min(selectedItemPosition - rows, data.size() - 1));
                boolean changed = position != selectedItemPosition;
                selectedItemPosition = position;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(position), position);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
