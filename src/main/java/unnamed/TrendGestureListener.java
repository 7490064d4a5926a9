/*
 * Turns touch gestures on the trend chart into a selected minute index on the view. Scrolling, and
 * a press outside the popup, map the x position across the chart width onto the session's minutes,
 * clamp the index to the data count and refresh; a tap inside the popup clears the selection and
 * zeroes the popup bounds.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;

public class TrendGestureListener implements GestureDetector.OnGestureListener {
	final FenshiView view;

	public TrendGestureListener(FenshiView view){
		this.view=view;
	}

	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Ignored until the view has quote info, yet the scroll is still reported as handled.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (FenshiView.getQuoteInfo(this.view)!=null) {
			float x =  e2.getX();
			FenshiView.getQuoteInfo(this.view).getCodeInfo();

			if (x >= FenshiView.getChartLeft(this.view) && x <= FenshiView.getChartLeft(this.view) + FenshiView.getChartWidth(this.view))
				 
			{
				// Scales x linearly: left 40, width 400 and 240 session minutes put x 240 at index
				// 120; an x outside the chart keeps the previous index.
				this.view.selectedIndex = (int) ((x - FenshiView.getChartLeft(this.view))
						* FenshiView.getSessionMinutes(this.view) / FenshiView.getChartWidth(this.view));
			}

			if (this.view.selectedIndex > FenshiView.getDataCount(this.view))
			{
				this.view.selectedIndex = FenshiView.getDataCount(this.view);
			}

			this.view.refresh();
		}

		return true;
	}

	public void onShowPress(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		boolean inPopupArea = FenshiView.popupContains(this.view, x, y);
		if (!inPopupArea) {
			if (x >= FenshiView.getChartLeft(this.view) && x <= FenshiView.getChartLeft(this.view) + FenshiView.getChartWidth(this.view))

			{
				this.view.selectedIndex = (int) ((x - FenshiView.getChartLeft(this.view))
						* FenshiView.getSessionMinutes(this.view) / FenshiView.getChartWidth(this.view));
			}

			if (this.view.selectedIndex > FenshiView.getDataCount(this.view))
			{
				this.view.selectedIndex = FenshiView.getDataCount(this.view);
			}

			this.view.refresh();
		}
	}

	/**
	 * Taps outside the popup return false and change nothing.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		boolean inPopupArea = FenshiView.popupContains(this.view, x, y);
		if (inPopupArea) {
			this.view.selectedIndex = 0;
			FenshiView.setPopupLeft(this.view, 0);
			FenshiView.setPopupTop(this.view, 0);
			FenshiView.setPopupWidth(this.view, 0);
			FenshiView.setPopupHeight(this.view, 0);

			this.view.refresh();
			return true;
		}
		return false;
	}

}
