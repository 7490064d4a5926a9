/*
 * Second skin. On top of the ThemeStyle defaults it sets skin2 colors, uses one select_tab
 * drawable for all three selected tabs and one noselect_tab drawable for all three others.
 */
package unnamed;

import com.wellebex.stockwinner.xhqh.R;

public class Skin2Style extends ThemeStyle{
		
	final ComponentFactory owner3;
	public Skin2Style(ComponentFactory orig) {
		super(orig);
		owner3 = orig;

		zsNameColor = getColor(R.color.skin2_home_zs_name_color);
		zsMoneyColor = getColor(R.color.skin2_home_zs_money_color);
		
		background = R.drawable.skin2background;
		zsFlag = R.drawable.skin2zsflag;
		
		// Left, center and right share one drawable, so a tab looks the same in every position.
		selTabLeft = R.drawable.select_tab;
		selTabCenter = R.drawable.select_tab;
		selTabRight = R.drawable.select_tab;

		tabLeft = R.drawable.noselect_tab;
		tabCenter = R.drawable.noselect_tab; 
		tabRight = R.drawable.noselect_tab;
		
		homeInfoBg = R.drawable.skin2listviewbg;
		
		dividerDrawable = getDrawable(R.drawable.xuxian);
		dividerHeight = 1;
		// titleTextColor is not set, so the base home_text_color value stays.
		listTextColor = getColor(R.color.skin2_home_new_listtext_color);
		bgColor = getColor(R.color.skin2_home_new_bg_color);
		functionBtnBg = R.drawable.skin2functionbtnbg;
		functionTextColor = getColor(R.color.skin2_home_function_text_color);
		textSize = 12;
		itemBgColor = bgColor;
		mystockNameColor = getColor(R.color.skin2_home_mystock_name_color);
		mystockCodeColor = getColor(R.color.skin2_home_mystock_code_color);
		mystockPriceColor = getColor(R.color.skin2_home_mystock_price_color);
		// Unlike Skin1Style, this skin sets the percent color from its own resource.
		mystockPercentColor = getColor(R.color.skin2_home_mystock_updownpercent_color);
		
		noticeTextColor = getColor(R.color.skin2_home_notice_text_color);
	}

}
