/*
 * Drives the scroller animation one step per message. Each step advances the wheel's scroller,
 * scrolls by the change since the last step and resends the same message until the scroller
 * finishes. After that, message 0 calls flingOrSnap and any other value calls stopScrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.base.items.WheelView;

/**
 * Scrolling task
 */
public class WheelScrollHandler extends Handler {
    /** Wheel view reference. */
    final WheelView wheelView;
    
    /**
     * Contructor.
     * @param wheelView the wheel view.
     */
    public WheelScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }
    
    /** {@inheritDoc} */
    @Override
    public void handleMessage(Message msg) {
        wheelView.getScroller(wheelView).computeScrollOffset();
        int currY = wheelView.getScroller(wheelView).getCurrY();
        // Example: a last value of 120 and a current value of 100 give a delta of 20 for doScroll,
        // and lastScrollY becomes 100.
        int delta = wheelView.getLastScrollY(wheelView) - currY;
        wheelView.setLastScrollY(wheelView, currY);
        if (delta != 0) {
        	wheelView.doScroll(wheelView, delta);
        }
        // Within a pixel of the target, the scroller is forced to finish so the loop ends.
        if (Math.abs(currY - wheelView.getScroller(wheelView).getFinalY()) < 1) {
            currY = wheelView.getScroller(wheelView).getFinalY();
            wheelView.getScroller(wheelView).forceFinished(true);
        }
        if (!wheelView.getScroller(wheelView).isFinished()) {
            wheelView.getAnimationHandler(wheelView).sendEmptyMessage(msg.what);
        }
        else if (msg.what == 0) {
        	wheelView.flingOrSnap();
        }
        else {
        	wheelView.stopScrolling();
        }
    }

}
