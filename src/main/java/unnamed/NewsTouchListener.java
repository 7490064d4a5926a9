/*
 * Records whether the finger moves up the screen, which the scroll listener reads as scrolling
 * down the list. It returns false for every event, so the list still handles the touch and
 * scrolls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {
    final NewsComponent owner;

    NewsTouchListener(NewsComponent owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchStartY = (int)event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A y above the start point on screen means the finger moved up; an equal y counts
                // as not scrolling down.
                if (event.getY() < owner.touchStartY) {
                    owner.scrollingDown = true;
                } else {
                    owner.scrollingDown = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getY() < owner.touchStartY) {
                    owner.scrollingDown = true;
                } else {
                    owner.scrollingDown = false;
                }
                break;
        }
        return false;
    }
}
