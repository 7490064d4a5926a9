/*
 * Scrollable picker wheel that draws the adapter's items as stacked text lines and settles on one
 * current item. Touches go to a GestureDetector: drags feed pixel deltas straight into doScroll,
 * while flings and programmatic scrolls drive a Scroller. The Handler pumps the Scroller's
 * positions into doScroll, then snaps with flingOrSnap and finally calls stopScrolling. doScroll
 * keeps a pixel offset (currentScrollY) and turns each whole item height into a change of
 * currentItem through setCurrentItem, which clears the layouts so onDraw rebuilds them around the
 * new item. Listeners hear about item changes and about scroll start and end. Static accessors let
 * other code read and drive this state.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.wellebex.stockwinner.xhqh.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.WheelAdapter;
import unnamed.WheelChangeListener;
import unnamed.WheelScrollListener;

public class WheelView extends View {
    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A touch during an animation stops the Scroller and drops pending pump messages, so the
         * finger takes over. lastScrollY restarts from the current offset.
         */
        public boolean onDown(MotionEvent e) {
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                cancelMessages();
            }
            lastScrollY = currentScrollY;
            return true;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous minus the current position, so negating it gives the
            // finger's movement. Dragging down gives a positive delta, which moves toward earlier
            // items.
            doScroll((int) -distanceY);
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            // The fling starts from an absolute pixel position, current item times item height
            // plus the offset, with the velocity halved and sign-flipped. Ending with
            // MESSAGE_SCROLL makes the pump snap once the fling stops.
            lastScrollY = currentItem * getItemHeight() + currentScrollY;
            // cyclic wheels have no bounds, others stop at the first and last item
            int maxY = isCyclic ? 0x7fffffff : adapter.getItemCount() * getItemHeight();
            int minY = isCyclic ? -maxY : 0;
            scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
            sendScrollMessage(MESSAGE_SCROLL);
            return true;
        }
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    /**
     * currentScrollY is the pixel offset of the drawn wheel from the current item's rest position.
     * lastScrollY is the last Scroller position already passed to doScroll.
     */
    private WheelAdapter adapter = null;
    private int currentItem = 0;
    private int itemsWidth = 0;
    private int labelWidth = 0;
    private int visibleItems = 5;
    /**
     * Cached on first successful measure from itemsLayout; 0 means not yet known.
     */
    private int itemHeight = 0;

    private GestureDetector gestureDetector;
    private boolean isScrollingPerformed;
    private Scroller scroller;
    private int currentScrollY, lastScrollY;
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    private StaticLayout currentLayout;
    private TextPaint itemPaint;
    private TextPaint shadowPaint;
    private Drawable selectionDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_FLING = 1;
    private String label;

    public boolean isCyclic = false;
    private List<WheelChangeListener> changeListeners = new LinkedList<WheelChangeListener>();
    private List<WheelScrollListener> scrollListeners = new LinkedList<WheelScrollListener>();

    private static final int[] GRADIENT_COLORS = { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };
    
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener();

    private int getDesiredHeight(Layout layout) {
        // The height is visible items times item height, minus 11 pixels, and at least the
        // suggested minimum. For example 5 items of 30 pixels gives 150 - 11 = 139. Without a
        // layout the height is 0.
        return layout == null ? 0 : Math.max(getItemHeight() * visibleItems - 2 * 3 - 5,
                getSuggestedMinimumHeight());
    }

    /**
     * Returns null when there is no adapter, when it is empty, or when the index is out of range
     * on a non-cyclic wheel. A cyclic wheel wraps negative indices by adding count and large ones
     * by modulo. With 10 items, -3 gives 7 and 12 gives 2.
     */
    private String getItemText(int i) {
        String itemText = null;

        if (adapter != null && adapter.getItemCount() != 0) {
            int count = adapter.getItemCount();
            if ((i < 0 || i >= count)) {
                if (isCyclic)
                    while (i < 0)
                        i += count;
                else
                    return itemText;
            }
            itemText = adapter.getItem(i % count);
        }
        return itemText;
    }

    /**
     * Builds visibleItems/2 + 1 lines on each side of the current item plus the current line. For
     * 5 visible items that is indices currentItem-3 to currentItem+3, 7 lines joined by 6
     * newlines. Missing items stay as empty lines so positions stay aligned. When isCurrent is
     * false the centre line is left blank, because currentLayout draws it separately.
     */
    private String buildText(boolean isCurrent) {
        StringBuilder itemsText = new StringBuilder();
        int addItems = visibleItems / 2 + 1;

        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (isCurrent || i != currentItem) {
                String itemText = getItemText(i);
                if (itemText != null)
                    itemsText.append(itemText);
            }
            if (i < currentItem + addItems)
                itemsText.append("\n");
        }
        return itemsText.toString();
    }

    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long-press detection is off so holding a finger before dragging still produces onScroll
        // calls.
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);
    }

    private void drawWheelShadows(Canvas canvas) {
        // Each shadow covers one item slot, height/visibleItems, at the top and bottom edges.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Scrolls the wheel
     * 
     * @param delta the scrolling value
     */
    private void doScroll(int delta) {
        currentScrollY += delta;
        // The division truncates toward zero, so only whole item heights change the item and the
        // remainder stays as offset. With a height of 40, an offset of 0 and a delta of 95,
        // itemDelta is 2, the item moves back by 2 and 15 pixels remain.
        int itemDelta = currentScrollY / getItemHeight();
        int newItem = currentItem - itemDelta;
        if (isCyclic && adapter.getItemCount() > 0) {
            while (newItem < 0)
                newItem += adapter.getItemCount();
            newItem %= adapter.getItemCount();
        } else if (isScrollingPerformed) {
            if (newItem < 0) {
                itemDelta = currentItem;
                newItem = 0;
            } else if (newItem >= adapter.getItemCount()) {
                itemDelta = currentItem - adapter.getItemCount() + 1;
                newItem = adapter.getItemCount() - 1;
            }
        } else {
            // Outside a gesture only the item is clamped; itemDelta is left as computed.
            newItem = Math.min(Math.max(newItem, 0), adapter.getItemCount() - 1);
        }

        // setCurrentItem resets currentScrollY through clearLayouts, so the offset is saved here
        // and restored afterwards minus the pixels consumed by the item change.
        int oldScroll = currentScrollY;
        if (newItem != currentItem)
            setCurrentItem(newItem, false);
        else
            invalidate();

        currentScrollY = oldScroll - itemDelta * getItemHeight();
        // An offset larger than the view height is folded back into the range from one to two
        // heights. For example, a height of 200 and an offset of 450 gives 250.
        if (currentScrollY > getHeight())
            currentScrollY = currentScrollY % getHeight() + getHeight();
    }

    private void drawOverlay(Canvas canvas) {
        shadowPaint.setColor(0xf0000000);
        shadowPaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        // drawCenterItem shifts itemsLayout up by one line, so the current item, layout line
        // visibleItems/2 + 1, appears at the bounds of line visibleItems/2. The label and
        // currentLayout are placed at that top.
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        if (labelLayout != null) {
            canvas.save();
            // The label sits right of the item column with an 8-pixel gap. That gap is the same 8
            // that measureWidth reserves.
            canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        if (currentLayout != null) {
            canvas.save();
            // The separately drawn current item follows the scroll offset so it moves with the
            // other lines.
            canvas.translate(0, bounds.top + currentScrollY);
            currentLayout.draw(canvas);
            canvas.restore();
        }
    }

    private int measureWidth(int widthSize, int mode) {
        initPaints();
        int width;

        // Item width is the longest item's character count times the ceiling of the width of "0",
        // plus 10. For example, 4 characters with "0" at 10.2 pixels gives 4 * 11 + 10 = 54.
        int maxLength = measureMaxItemLength();
        if (maxLength > 0)
            itemsWidth = (int) (maxLength * FloatMath
                    .ceil(Layout.getDesiredWidth("0", itemPaint)));
        else
            itemsWidth = 0;
        itemsWidth += 10; // make it some more

        labelWidth = 0;
        if (label != null && label.length() > 0)
            labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, shadowPaint));

        // the widths are only shared out again when the width is given from outside
        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            // The natural width is items plus label plus 10 pixels of padding per side, plus the
            // 8-pixel gap when there is a label.
            width = itemsWidth + labelWidth + 2 * 10;
            if (labelWidth > 0)
                width += 8;

            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }
        if (recalculate) {
            // A forced width is shared out after padding and gap. For example, a width of 128 with
            // items 54 and label 46 leaves 100, split in proportion as 54 and 46. Without a label
            // the unused gap goes to the items. With no space left both widths become 0.
            int spaceLeft = width - 8 - 2 * 10;
            if (spaceLeft <= 0) {
                labelWidth = itemsWidth = 0;
            }
            if (labelWidth > 0) {
                itemsWidth = (int) ((double) itemsWidth * spaceLeft / (itemsWidth + labelWidth));
                labelWidth = spaceLeft - itemsWidth;
            } else
                itemsWidth = spaceLeft + 8;
        }
        if (itemsWidth > 0)
            createLayouts(itemsWidth, labelWidth);

        return width;
    }

    private void sendScrollMessage(int scroll) {
        // Pending pump messages are removed first so only one Handler loop drives the Scroller at
        // a time.
        cancelMessages();
        handler.sendEmptyMessage(scroll);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Feeds the difference since the last step, so repeated messages add up to the
            // Scroller's total travel.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // The same message type is re-posted until the Scroller finishes. A finished
            // MESSAGE_SCROLL run snaps through flingOrSnap, whose MESSAGE_FLING run ends in
            // stopScrolling.
            if (!scroller.isFinished()) {
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == MESSAGE_SCROLL) {
                flingOrSnap();
            } else {
                stopScrolling();
            }
        }
    };

    private void drawCenterItem(Canvas canvas) {
        canvas.save();
        // Shifting up by the first line's top hides the extra item above the view. Adding
        // currentScrollY makes the lines follow the finger.
        canvas.translate(0, -itemsLayout.getLineTop(1) + currentScrollY);
        itemPaint.setColor(0xff000000);
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void createLayouts(int widthItems, int widthLabel) {
        // Existing layouts are widened in place when they are not wider than needed, and rebuilt
        // only when they are missing or must shrink. Text is right-aligned toward a label when one
        // exists, and centred otherwise.
        if (itemsLayout == null || itemsLayout.getWidth() > widthItems)
            itemsLayout = new StaticLayout(buildText(isScrollingPerformed), itemPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 5,
                    false);
        else
            itemsLayout.increaseWidthTo(widthItems);

        // At rest the current item gets its own layout drawn with shadowPaint. While scrolling
        // there is none, because buildText then puts the current item into itemsLayout.
        if (!isScrollingPerformed
                && (currentLayout == null || currentLayout.getWidth() > widthItems)) {

            String currentItemText = getAdapter() != null ? getAdapter().getItem(currentItem)
                    : null;
            if (currentItemText == null)
                currentItemText = "";
            currentLayout = new StaticLayout(currentItemText, shadowPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 5, false);
        } else if (isScrollingPerformed)
            currentLayout = null;
        else
            currentLayout.increaseWidthTo(widthItems);

        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel)
                labelLayout = new StaticLayout(label, shadowPaint, widthLabel, Layout.Alignment.ALIGN_NORMAL,
                        1, 5, false);
            else
                labelLayout.increaseWidthTo(widthLabel);
        }
    }

    private void drawSelection(Canvas canvas) {
        // The selection band is one item high and centred vertically.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        selectionDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        selectionDrawable.draw(canvas);
    }

    private void clearLayouts() {
        // This also zeroes the scroll offset, so callers that need the offset must read it first,
        // as doScroll does.
        itemsLayout = currentLayout = null;
        currentScrollY = 0;
    }

    private void initPaints() {
        // Paints and drawables are created once and reused on every measure.
        if (itemPaint == null) {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                    | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(18);
        }

        if (shadowPaint == null) {
            shadowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG
                    | Paint.DITHER_FLAG);
            shadowPaint.setTextSize(18);
            shadowPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
        }

        if (selectionDrawable == null)
            selectionDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);

        if (topShadow == null)
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    GRADIENT_COLORS);

        if (bottomShadow == null)
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    GRADIENT_COLORS);

        setBackgroundResource(R.drawable.wheel_bg);
    }

    /**
     * Calculates the longest width of items text
     * 
     * @return the length of longest item
     */
    private int measureMaxItemLength() {
        int fullLength = 0;
        WheelAdapter adapter = getAdapter();
        if (adapter != null) {
            fullLength = adapter.getMaximumLength();
            if (fullLength <= 0) {
                // Without a maximum from the adapter, items from currentItem - visibleItems/2 up
                // to currentItem + visibleItems are scanned, clamped to the list. With currentItem
                // 0 and 5 visible items that is indices 0 to 4. The result is a character count,
                // not pixels.
                int low = Math.max(currentItem - visibleItems / 2, 0);
                int high = Math.min(currentItem + visibleItems, adapter.getItemCount());
                String longestString = null;

                for (int i = low; i < high; i++) {
                    String text = adapter.getItem(i);
                    if (text != null) {
                        if (longestString == null || longestString.length() < text.length()) {
                            longestString = text;
                        }
                    }
                }

                fullLength = longestString != null ? longestString.length() : 0;
            }
        }
        return fullLength;
    }

    private int getItemHeight() {
        if (itemHeight != 0)
            return itemHeight;
        else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }

        return getHeight() / visibleItems;
    }

    private void cancelMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_FLING);
    }

    private void startScrolling() {
        // Listeners hear onScrollStarted only on the change from idle to scrolling.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollStarted();
        }
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * These static helpers give outside code access to private state and steps: the adapter, the
     * Scroller, the offsets, the Handler, doScroll and the message pump.
     */
    public static WheelAdapter getAdapter(WheelView w) {
        return w.adapter;
    }

    public static Scroller getScroller(WheelView w) {
        return w.scroller;
    }

    public static int getLastScrollY(WheelView w) {
        return w.lastScrollY;
    }

    public static void setLastScrollY(WheelView w, int y) {
        w.lastScrollY = y;
    }

    public static int getScrollingOffset(WheelView w) {
        return w.currentScrollY;
    }

    public static int getCurrentItem(WheelView w) {
        return w.currentItem;
    }

    public static int getItemHeight(WheelView w) {
        return w.getItemHeight();
    }

    public static boolean isScrollingPerformed(WheelView w) {
        return w.isScrollingPerformed;
    }

    public static Handler getAnimationHandler(WheelView w) {
        return w.handler;
    }

    public static void doScroll(WheelView w, int delta) {
        w.doScroll(delta);
    }

    public static void startScrolling(WheelView w) {
        w.startScrolling();
    }

    public static void clearMessages(WheelView w) {
        w.cancelMessages();
    }

    public static void setNextMessage(WheelView w, int what) {
        w.sendScrollMessage(what);
    }

    /**
     * Notifies that wheel changed its current value
     * 
     * @param oldValue the old value
     * @param newValue the new value
     */
    protected void notifyWheelChanged(int oldValue, int newValue) {
        for (WheelChangeListener listener : changeListeners)
            listener.onWheelChanged(this, oldValue, newValue);
    }

    protected void notifyScrollStarted() {
        for (WheelScrollListener listener : scrollListeners)
            listener.onScrollStarted(this);
    }

    protected void notifyScrollFinished() {
        for (WheelScrollListener listener : scrollListeners)
            listener.onScrollFinished(this);
    }

    /**
     * The Scroller moves from the current offset to items item heights. Because the Handler feeds
     * last minus current, the offset goes negative and the item index rises. For example, 2 items
     * of 40 pixels gives an offset of -80 and currentItem + 2. MESSAGE_SCROLL makes it snap
     * afterwards.
     */
    public void scrollItems(int items, int duration) {
        scroller.forceFinished(true);
        lastScrollY = currentScrollY;
        int distance = items * getItemHeight();
        scroller.startScroll(0, lastScrollY, 0, distance - lastScrollY, duration);
        sendScrollMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    /**
     * Snaps the wheel to the nearest item
     */
    public void flingOrSnap() {
        if (adapter == null)
            return;

        // The snap Scroller starts at 0, so the pump's baseline must match.
        lastScrollY = 0;
        int offset = currentScrollY;
        int itemHeight = getItemHeight();
        // needToIncrease is true when a neighbour exists in the direction the offset points. A
        // positive offset needs an earlier item, a negative one a later item.
        boolean needToIncrease = offset > 0 ? currentItem > 0
                : currentItem < adapter.getItemCount() - 1;
        // Past half an item, the target becomes the neighbouring slot. With a height of 40 and an
        // offset of 25, the offset becomes 25 - 41 = -16. Scrolling that adds 16, giving 41, which
        // steps one item back and leaves 1. An offset of 15 instead scrolls straight back to 0.
        if ((isCyclic || needToIncrease)
                && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0)
                offset += itemHeight + 1;
            else
                offset -= itemHeight + 1;
        }
        // Offsets of a pixel or less stop immediately instead of animating.
        if (Math.abs(offset) > 1) {
            scroller.startScroll(0, 0, 0, offset, 400);
            sendScrollMessage(MESSAGE_FLING);
        } else
            stopScrolling();
    }
    
    public void stopScrolling() {
    	// Listeners hear onScrollFinished only when a scroll was actually in progress.
    	if (isScrollingPerformed) {
            notifyScrollFinished();
            isScrollingPerformed = false;
        }
        // Clearing the layouts resets the offset and makes onDraw rebuild the resting layout with
        // its separate current-item layout.
        clearLayouts();
        invalidate();
    }

    /**
     * Sets the current item. Does nothing when index is wrong.
     * 
     * @param index the item index
     * @param animated the animation flag
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemCount() == 0)
            return;

        // A cyclic wheel wraps an out-of-range index; a non-cyclic wheel ignores it.
        if (index < 0 || index >= adapter.getItemCount()) {
            if (isCyclic) {
                while (index < 0)
                    index += adapter.getItemCount();
                index %= adapter.getItemCount();
            } else
                return;
        }
        if (index != currentItem) {
            // Animated changes scroll by the index difference over 400 ms; listeners are told as
            // doScroll crosses each item.
            if (animated)
                scrollItems(index - currentItem, 400);
            else {
                clearLayouts();
                int old = currentItem;
                currentItem = index;
                notifyWheelChanged(old, currentItem);
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layouts are built lazily. A wheel never measured uses the current width as an exact
        // width; otherwise the layouts are rebuilt with the stored widths after clearLayouts.
        if (itemsLayout == null)
            if (itemsWidth == 0)
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            else
                createLayouts(itemsWidth, labelWidth);

        if (itemsWidth > 0) {
            canvas.save();
            // The 10-pixel x shift matches the per-side padding reserved in measureWidth.
            canvas.translate(10, -3);
            drawCenterItem(canvas);
            drawOverlay(canvas);
            canvas.restore();
        }

        // The selection band and edge shadows are drawn last so they lie on top of the text.
        drawSelection(canvas);
        drawWheelShadows(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        width = measureWidth(widthSize, widthMode);
        // An exact height is used as given. AT_MOST caps the desired height, and otherwise the
        // desired height is used.
        if (heightMode == MeasureSpec.EXACTLY)
            height = heightSize;
        else if (heightMode == MeasureSpec.AT_MOST)
            height = Math.min(getDesiredHeight(itemsLayout), heightSize);
        else
            height = getDesiredHeight(itemsLayout);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WheelAdapter adapter = getAdapter();
        // With no adapter, touches are consumed and ignored. A release the detector does not
        // handle, such as the end of a slow drag, snaps at once; a fling is handled by onFling and
        // snaps when its run ends.
        if (adapter != null && !gestureDetector.onTouchEvent(event)
                && event.getAction() == MotionEvent.ACTION_UP)
            flingOrSnap();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
