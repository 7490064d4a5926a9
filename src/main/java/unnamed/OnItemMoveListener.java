/*
 * Callback reporting that a list item moved between two positions.
 */
package unnamed;

/**
 * 列表项拖动监听器
 */
public interface OnItemMoveListener {
    void onItemMove(int from, int to);
}
