/*
 * Drags change scrollOffset through the GestureDetector and ask for a new layout. onLayout then
 * clamps the offset, sends every child to the pool and rebuilds only the cells in sight from the
 * adapter. The cell width comes from measuring position 0. firstPosition, set during layout, lets
 * a tap map a child index back to an adapter position. Adapter data changes also request a fresh
 * layout.
 */
package com.pridefen.manphotoeditor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayDeque;

/**
 * Lays its adapter's views out in one row and scrolls them sideways by drag. A tap reports the
 * item under it to the OnItemClickListener. Only the views in sight are made; every view is taken
 * to be as wide as the first one.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled from the row's start. onScroll may push it out of range; onLayout clamps it.
     */
    private int scrollOffset;
    /**
     * Adapter position of the leftmost child, valid as of the last layout.
     */
    private int firstPosition;
    /**
     * Views handed back to the adapter as convertView; each layout fills it with the previous
     * children.
     */
    private final ArrayDeque<View> recycled = new ArrayDeque<>();
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true lets onTouchEvent take the down event, so this view keeps
                // receiving the moves and the up that scrolling and taps need.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a leftward drag adds to the
                // offset. For example, a drag from 3 cells to 1 cell adds 2 cells' width and
                // reveals later items.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // Children are added in position order starting at firstPosition, so the
                        // child index gives the position; firstPosition 2 with the second child
                        // gives position 3.
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at the row's start, and the pool is emptied because its views came
        // from the previous adapter.
        scrollOffset = 0;
        recycled.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    /** No item is ever selected, only tapped. */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every child of the last layout goes to the pool and is detached, so each layout starts
        // with no children.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int count = adapter.getCount();
        // Position 0 is built only to learn the cell width, then returned to the pool so the loop
        // can reuse it.
        View first = measured(adapter.getView(0, recycled.poll(), this), height);
        int cellWidth = first.getMeasuredWidth();
        recycled.add(first);

        // With 50 cells of 100 px in a 400 px row, the offset stays within 0..4600. When all cells
        // fit, the upper bound is negative and max makes the offset 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, count * cellWidth - width));
        // An offset of 250 with 100 px cells gives firstPosition 2 and x = -50, so the first
        // visible cell starts half off the left edge.
        firstPosition = scrollOffset / cellWidth;
        int x = firstPosition * cellWidth - scrollOffset;
        // Stops after the last item, or once the next cell would start at or past the right edge.
        for (int position = firstPosition; position < count && x < width; position++) {
            View child = measured(adapter.getView(position, recycled.poll(), this), height);
            // addViewInLayout adds the child without requesting another layout while this one is
            // running.
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            child.layout(x, 0, x + cellWidth, height);
            x += cellWidth;
        }
    }

    private View measured(View child, int height) {
        LayoutParams params = child.getLayoutParams();
        // A positive layout width is used exactly. Match-parent and wrap-content widths are left
        // unspecified so the child picks its own width, while the height is always forced to the
        // row's height.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return child;
    }
}
