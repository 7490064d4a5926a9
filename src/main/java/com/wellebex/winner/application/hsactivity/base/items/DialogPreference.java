/*
 * Subclass of Android's DialogPreference that only forwards its two XML-inflation constructors and
 * adds no behaviour.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单个化的dialog preferece.
 */
public class DialogPreference extends android.preference.DialogPreference {

	public DialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
