/*
 * Draws a row of small square dots with one highlighted, as a page position marker. Its natural
 * size comes from the dot count, size and spacing, and onMeasure respects the parent's exact or
 * maximum limits. setCurrentIndex stores the highlighted index and redraws.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private Paint paint;
    /**
     * Sizes and spacing are in pixels; colors are ARGB ints.
     */
    private int dotCount = 6;
    private int dotColor = 0xff8c8c8e;
    private int activeColor = 0xffffffff;
    private int dotSize = 3;

    private int dotSpacing = 3;
    private int currentIndex;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(16);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);

        // Running after super, this zeroes any padding set from layout attributes.
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // With the defaults and zero padding the width is 6*3 + 5*3 = 33 pixels.
            result = dotCount * dotSize + (dotCount - 1) * dotSpacing +
            getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the natural width is cut to the parent's limit; under UNSPECIFIED
                // it is used as is.
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One dot high: 3 pixels with the defaults.
            result = dotSize + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void setCurrentIndex(int index) {
        // There is no range check; an index outside 0..dotCount-1 leaves every dot unhighlighted.
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(dotColor);
        int width = getPaddingLeft();
        int top = getPaddingTop();
        int left = dotSize;
        int right = dotSize;

        for (int i = 0; i < dotCount; i++) {
            // Every dot is drawn in dotColor first; the current one is then painted over in
            // activeColor and the paint reset.
            canvas.drawRect(width, top, width + left, top + right, paint);
            if (i == currentIndex) {
                paint.setColor(activeColor);
                canvas.drawRect(width, top, width + left, top + right, paint);
                paint.setColor(dotColor);
            }
            // With the defaults the dots start at x = 0, 6, 12, 18, 24 and 30.
            width += dotSize + dotSpacing;
        }
    }
}
