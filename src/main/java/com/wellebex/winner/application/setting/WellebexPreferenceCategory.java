/*
 * Preference category header that, after default binding, paints its row dark gray and turns the
 * text white when the bound view itself is a TextView.
 */
package com.wellebex.winner.application.setting;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class WellebexPreferenceCategory extends PreferenceCategory {
	public WellebexPreferenceCategory(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	@Override
	protected void onBindView(View paramView) {
		super.onBindView(paramView);
		paramView.setBackgroundColor(0xff373737);
		if (paramView instanceof TextView) {
			((TextView) paramView).setTextColor(Color.WHITE);
		}
	}
}
