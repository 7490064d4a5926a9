/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly. A fling starts the
 * wheel's scroller and posts message 0 so the scroll handler animates it. A touch-down during
 * scrolling stops the scroller and clears pending messages.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.base.items.WheelView;

/**
 * Wheel gestures listener.
 */
public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	public WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

    /** Wheel view reference. */
    final WheelView wheelView;
    
    /** {@inheritDoc} */
    @Override
    public boolean onDown(MotionEvent e) {
        if (wheelView.isScrollingPerformed(wheelView)) {
            wheelView.getScroller(wheelView).forceFinished(true);
            wheelView.clearMessages(wheelView);
            return true;
        }
        return false;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts at the current item's pixel position plus the partial offset; for
        // example, item 3 at height 40 with offset 5 gives 125.
        wheelView.setLastScrollY(wheelView, (wheelView.getCurrentItem(wheelView) * wheelView.getItemHeight(wheelView)) + wheelView.getScrollingOffset(wheelView));
        // Non-cyclic wheels fling between 0 and itemCount times itemHeight, so 10 items of height
        // 40 give 400; cyclic wheels are bounded only by plus or minus Integer.MAX_VALUE.
        int maxY = wheelView.isCyclic? Integer.MAX_VALUE: (wheelView.getAdapter(wheelView).getItemCount() * wheelView.getItemHeight(wheelView)); 
        int minY = wheelView.isCyclic? -maxY: 0; 
        // The vertical velocity has its sign flipped and is halved before the scroller starts.
        wheelView.getScroller(wheelView).fling(0, wheelView.getLastScrollY(wheelView), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheelView.setNextMessage(wheelView, 0);
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling(wheelView);
        // distanceY is the previous y minus the current y, so negating it gives the finger's
        // movement.
        wheelView.doScroll(wheelView, (int) -distanceY);
        return true;
    }
}
