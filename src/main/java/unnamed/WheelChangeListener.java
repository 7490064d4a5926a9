package unnamed;

import com.wellebex.winner.application.hsactivity.base.items.WheelView;

/**
 * 滚轮item改变事件监听器
 */
public interface WheelChangeListener {
    /**
     * 当item改变时触发事件
     * @param wheelView
     * @param oldValue
     * @param newValue
     */
    void onWheelChanged(WheelView wheelView, int oldValue, int newValue);
}
