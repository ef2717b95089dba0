/*
 * Once reset, builds one square child for every adapter item and lays them out left to right,
 * shifted by scrollOffset. Scrolling only changes that offset and asks for a new layout. A data
 * change or a new adapter drops all children, so the next layout builds them again. Views are
 * never recycled: every item always has its own.
 */
package vallero.photoframes.christmasphotoframes.utility;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows its adapter's items side by side in one row, each as wide as the row is high. A finger
 * scrolls the row sideways, and a tap on an item is reported to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    // How far the row is scrolled to the left, in pixels.
    private int scrollOffset;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The next onLayout finds no children and builds them anew from the adapter.
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouchEvent claim the down, which keeps the rest of
                // the gesture coming to the detector.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The row's width is children × height, since every item is square. Example: 20
                // items, height 100 and width 720 allow offsets from 0 to 1280; a row narrower
                // than the view allows none.
                int max = Math.max(0, getChildCount() * getHeight() - getWidth());
                // distanceX is positive when the finger moves left, which brings later items into
                // view.
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is compared. A child's index equals its adapter position because the
                    // children are added in adapter order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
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
        adapter.registerDataSetObserver(observer);
        // A new adapter starts at its first item, and calling the observer drops the old adapter's
        // views.
        scrollOffset = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int side = bottom - top;
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // addViewInLayout adds the child without requesting another layout pass.
                addViewInLayout(adapter.getView(i, null, this), -1, new LayoutParams(side, side), true);
            }
        }
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            // Example: with side 100 and offset 250, item 3 sits at x 50..150.
            child.layout(i * side - scrollOffset, 0, (i + 1) * side - scrollOffset, side);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
