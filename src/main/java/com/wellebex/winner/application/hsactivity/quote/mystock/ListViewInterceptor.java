/*
 * Extends ListView with drag-to-reorder. A down event whose x lies within a row's visible
 * R.id.dragId view makes onInterceptTouchEvent snapshot the row into a bitmap, show it in a
 * floating window through WindowManager, and record the start position. While dragImage is
 * non-null, onTouchEvent moves that image with the finger, finds the insert position and resizes
 * rows to open a gap there. On up or cancel it removes the image, reports dragPosition and
 * hoverPosition to the OnItemMoveListener, and restores every row to itemHeight. With no listener
 * set, the list behaves as a plain ListView.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;

import unnamed.OnItemMoveListener;

public class ListViewInterceptor extends ListView {

	private Rect hitRect = new Rect(); // 点击区域
	private int dragPosition; // 所拖动的项
	private int hoverPosition;// 目标项（从当前拖动位置，手指离开后，数据将要插入的位置）

	private int dragBackgroundColor = 0;
	private int touchOffsetY; // 在当前项中的位置
	private int rawOffsetY; // 屏幕坐标与视图坐标的Y差值
	private int headerHeight = 32; // 拖动时候顶部部分多余的高度
	private int itemHeight = 64; // 一般项的高度
	private int gapHeight = 128; // 拖动到某个项时该项高度

	private OnItemMoveListener listener;

	// locations to draw the dragged item
	private WindowManager.LayoutParams dragLayoutParams;

	private ImageView dragImage;

	private WindowManager windowManager;

	private Bitmap dragBitmap;

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDragListener(OnItemMoveListener dragListener) {
		this.listener = dragListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During a drag every event is consumed here and none reaches ListView's own touch
		// handling.
		boolean result = true;
		if ((this.listener == null) || (this.dragImage == null))
			return super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int eventX = (int) event.getX();
			int eventY = (int) event.getY();
			// 修改被拖动对象的位置
			this.updateDragView(eventX, eventY);
			// A negative position, from a finger below every row, keeps the previous hover
			// position. Rows are resized on the down event and afterwards only when the position
			// changes.
			int position = this.getInsertPosition(eventY);
			if ((position >= 0) && ((event.getAction() == MotionEvent.ACTION_DOWN) || (position != this.hoverPosition))) {
				this.hoverPosition = position;
				this.updateItemHeights();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Rect rect = this.hitRect;
			this.dragImage.getDrawingRect(rect);
			this.removeDragView();
			// The move is reported only when hoverPosition is a valid adapter index; row heights
			// are restored either way.
			if ((this.listener != null) && (this.hoverPosition >= 0) && (this.hoverPosition < getCount()))
				this.listener.onItemMove(this.dragPosition, this.hoverPosition);
			this.resetChildHeights(false);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.listener == null)
			return super.onInterceptTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();
			// 根据点击坐标返回项目条目位置
			int position = pointToPosition(touchX, touchY);
			if (position != AdapterView.INVALID_POSITION) {
				ViewGroup viewGroup = (ViewGroup) getChildAt(position - getFirstVisiblePosition());
				// 取得在当前项中的位置
				this.touchOffsetY = (touchY - viewGroup.getTop());
				// 取得屏幕坐标与视图坐标的Y差值
				this.rawOffsetY = ((int) event.getRawY() - touchY);
				View dragHandle = viewGroup.findViewById(R.id.dragId);
				// 拖动把手不可见时不进入拖动
				if (dragHandle.getVisibility() != View.VISIBLE)
					return super.onInterceptTouchEvent(event);
				Rect rect = this.hitRect;
				rect.left = dragHandle.getLeft();
				// 右边
				rect.right = dragHandle.getRight();
				rect.top = dragHandle.getTop();
				rect.bottom = dragHandle.getBottom();
				// Only the handle's left and right edges are compared, so a touch at any height
				// within the handle's horizontal span of that row starts a drag.
				if ((rect.left < touchX) && (touchX < rect.right)) {
					// 启用绘制缓存以便截图
					viewGroup.setDrawingCacheEnabled(true);
					// 标记出拖动窗口
					this.createDragView(
					// 返回当前区域的截屏
					Bitmap.createBitmap(viewGroup.getDrawingCache()), touchY);
					// 记录拖动起始位置
					this.hoverPosition = position;
					this.dragPosition = this.hoverPosition;
					// Returning false leaves the down event unintercepted.
					return false;
				}
				// A touch outside the handle clears dragImage, so onTouchEvent falls back to plain
				// ListView behaviour.
				this.dragImage = null;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	private int getInsertPosition(int touchY) {
		// 因为我们做了Y坐标修正，所以计算时要把偏移量一并减去
		int pos = touchY - this.touchOffsetY - this.headerHeight;
		int hoverPos = 0;

		// Example: touchY 200, touchOffsetY 20 and headerHeight 32 give pos 148. If the row at 148
		// is position 2 while position 3 is dragged, the result is 3, and a row at position 5
		// stays 5. With pos at 0 or more but no row there, the result is -1.
		hoverPos = this.getPositionAt(0, pos);
		if (hoverPos >= 0) {
			// 位于拖动项或其上方时，插入位置后移一位
			if (hoverPos <= this.dragPosition)
				hoverPos += 1;
		} else if (pos < 0) {
			// 如果这一项移动出了界，则放到第一项
			hoverPos = 0;
		}
		return hoverPos;
	}

	private void updateItemHeights() {
		// 目标项相对第一个可见项的位置
		int lastIndex = this.hoverPosition - getFirstVisiblePosition();
		// 目标项在拖动项之下时，撑开的是它的下一项
		if (this.hoverPosition > this.dragPosition)
			lastIndex++;
		int childVisibility;
		// 拖动项对应的View
		View adjacentChild = getChildAt(this.dragPosition - getFirstVisiblePosition());
		// 遍历当前屏幕上显示的所有项
		for (int index = 0; true; index++) {
			View child = getChildAt(index);
			if (child == null) {
				break;
			}
			// 其它项大小
			int height = this.itemHeight;
			// 如果是移动项
			if (child.equals(adjacentChild)) {
				// 如果这项仍然在主项位置，则设为不可见
				if (this.hoverPosition == this.dragPosition) {
					childVisibility = View.INVISIBLE;
					// 否则，只是不占用高度
				} else {
					// Once the hover leaves the start row, the dragged row shrinks to 1 pixel and
					// stays visible, while the gap row takes the extra height.
					height = 1;
					childVisibility = View.VISIBLE;
				}
				// 除当前移动项以外的项
			} else {
				childVisibility = View.VISIBLE;
				if (index == lastIndex) {
					int count = getCount();
					// 只要不拖到了最后一项，就撑开该项
					if (this.hoverPosition < count - 1)
						height = this.gapHeight;
				}
			}
			// Heights are raw pixel values written straight into each child's layout params.
			ViewGroup.LayoutParams params = child.getLayoutParams();
			params.height = height;
			child.setLayoutParams(params);
			child.setVisibility(childVisibility);
		}
	}

	private int getPositionAt(int x, int y) {
		// 需要反过来找
		Rect rect = this.hitRect;
		// Scans from the last visible child back to the first and returns an adapter position, or
		// -1 when no child's hit rect contains the point; hitRect is reused as scratch space.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = this.getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y))
				return i + getFirstVisiblePosition();
		}
		// 没找到，返回无效数
		return AdapterView.INVALID_POSITION;
	}

	/**
	 * 重设布局
	 */
	private void resetChildHeights(boolean resetAdapter) {
		// When the children run out, the list is optionally re-bound with its scroll offset
		// restored and is then laid out again. If layout produced more children the loop carries
		// on with them; otherwise it stops.
		for (int i = 0;; i++) {
			View child = this.getChildAt(i);
			if (child == null) {
				if (resetAdapter) {
					int firstPosition = getFirstVisiblePosition();
					int top = getChildAt(0).getTop();
					setAdapter(getAdapter());
					setSelectionFromTop(firstPosition, top);
				}
				// 强制视图界面更新
				layoutChildren();
				// 重新布局后可能出现新的子项，继续处理
				child = getChildAt(i);
				if (child == null)
					break;
			}
			// Both branches give itemHeight.
			int height = resetAdapter ? this.itemHeight : this.itemHeight;
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			layoutParams.height = height;
			child.setLayoutParams(layoutParams);
			child.setVisibility(View.VISIBLE);
		}
	}

	private void createDragView(Bitmap bitmap, int touchY) {
		// 如果已经存在，先删除
		this.removeDragView();
		// Example: a row with top 100 touched at y 120 and raw y 320 gives touchOffsetY 20 and
		// rawOffsetY 200, so y is 120 - 20 + 200 = 300, the row top in screen coordinates.
		this.dragLayoutParams = new WindowManager.LayoutParams();
		WindowManager.LayoutParams params = this.dragLayoutParams;
		params.gravity = Gravity.TOP | Gravity.LEFT;// 左上角是（0，0）
		// 源头起始Y坐标位置
		params.y = (touchY - this.touchOffsetY + this.rawOffsetY);
		// 会分离窗口，默认的宽与高会当成填充屏幕来处理的
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 不抢焦点、不接收触摸
		params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		// 半透明
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = 0;
		ImageView imageView = new ImageView(getContext());
		// 把背景先布上去
		imageView.setBackgroundColor(this.dragBackgroundColor);
		// 再放图片上去
		imageView.setImageBitmap(bitmap);
		// The bitmap is kept so removeDragView can recycle it.
		this.dragBitmap = bitmap;
		// "window" is the value of Context.WINDOW_SERVICE; updateDragView moves the image through
		// this same manager.
		this.windowManager = ((WindowManager) getContext().getSystemService("window"));
		windowManager.addView(imageView, params);
		this.dragImage = imageView;
	}

	/**
	 * Only y follows the finger and x is ignored, so the floating image moves vertically only.
	 */
	private void updateDragView(int x, int y) {
		// 表面属性
		this.dragLayoutParams.alpha = 1.0f;
		// 移动y坐标（并不改变大小）
		this.dragLayoutParams.y = (y - this.touchOffsetY + this.rawOffsetY);
		// 更新布局
		windowManager.updateViewLayout(this.dragImage, this.dragLayoutParams);
	}

	/**
	 * The drawable is cleared before the bitmap is recycled, so the ImageView no longer holds the
	 * recycled bitmap. Both fields end up null, and a null dragImage is what onTouchEvent checks
	 * to see that no drag is active.
	 */
	private void removeDragView() {
		// 删除已有的布局
		if (this.dragImage != null) {
			((WindowManager) getContext().getSystemService("window")).removeView(this.dragImage);
			this.dragImage.setImageDrawable(null);
			this.dragImage = null;
		}
		if (this.dragBitmap != null) {
			this.dragBitmap.recycle();
			this.dragBitmap = null;
		}
	}
}
