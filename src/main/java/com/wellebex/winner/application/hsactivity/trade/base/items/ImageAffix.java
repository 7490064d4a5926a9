/*
 * Draws a random four-digit numeric code as coloured digits on a light random background, and
 * getCode returns the same digits. A new code is made at construction and again on every
 * invalidate or postInvalidate. onDraw paints the code once into an offscreen bitmap and then
 * reuses that bitmap while the drawn flag stays set. The digits and their colours therefore stay
 * the same until the next invalidation.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class ImageAffix extends View {

	private String code = null;
	private char[] codeChars;
	private int bgColor;
	private Paint paint;
	private Random random = new Random();
	private Canvas bitmapCanvas;
	private Bitmap bitmap;
	/**
	 * Set once the bitmap holds the current code; both invalidate overrides clear it, so the next
	 * onDraw repaints from scratch.
	 */
	private boolean drawn = false;

	public ImageAffix(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		bitmapCanvas = new Canvas();
		generateCode();
	}

	/**
	 * Each channel comes from [col_min, col_max) after both bounds are capped at 255; for 200 and
	 * 250 the channels fall in 200..249.
	 */
	private int randomColor(int col_min, int col_max) {
		Random r = new Random();

		if (col_min > 255) {
			col_min = 255;
		}
		if (col_max > 255) {
			col_max = 255;
		}

		int red = r.nextInt(col_max - col_min) + col_min;
		int green = r.nextInt(col_max - col_min) + col_min;
		int blue = r.nextInt(col_max - col_min) + col_min;

		return Color.argb(255, red, green, blue);
	}

	private void generateCode() {
		code = "";
		codeChars = new char[4];
		char tempc;
		bgColor = randomColor(200, 250);
		for (int i = 0; i < 4; i++) {
			tempc = (char) ('0' + random.nextInt(10));
			codeChars[i] = tempc;
			code += tempc;
		}
	}

	public String getCode() {
		return code;
	}

	/**
	 * Makes a new code before asking for a redraw, so every invalidation shows new digits and
	 * getCode changes with them.
	 */
	@Override
	public void invalidate() {
		drawn = false;
		generateCode();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawn) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else {
			Rect mClipBounds = new Rect();
			canvas.getClipBounds(mClipBounds);
			int width = mClipBounds.width();
			int height = mClipBounds.height();
			// Sized from the clip bounds of the first uncached draw; cached draws reuse it as is.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmapCanvas.setBitmap(bitmap);
			bitmapCanvas.drawColor(bgColor);
			paint.setTextSize(18);
			paint.setTypeface(Typeface.create("Times New Roman", Typeface.BOLD));
			for (int i = 0; i < codeChars.length; i++) {
				paint.setColor(Color.argb(255,
						random.nextInt(110) + 20,
						random.nextInt(110) + 20,
						random.nextInt(110) + 20
						));
				// The digits sit in four equal slots: for a width of 100 their left edges are at
				// 3, 28, 53 and 78, with the baseline 2 px above the bottom.
				bitmapCanvas.drawText(String.valueOf(codeChars[i]),
						3 + i * width / 4, height - 2, paint);
			}
			drawn = true;
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	@Override
	public void postInvalidate() {
		drawn = false;
		generateCode();
		super.postInvalidate();
	}
}
