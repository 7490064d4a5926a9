package unnamed;

import com.wellebex.winner.application.hsactivity.base.items.WheelView;

/**
 * Wheel scrolled listener interface. 
 */
public interface WheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollFinished(WheelView wheel);
}
