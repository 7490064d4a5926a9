/*
 * First skin. It starts from the ThemeStyle defaults, then replaces colors with skin1 resources.
 * It keeps the base tab drawables but uses the skin2 background and flag.
 */
package unnamed;

import com.wellebex.stockwinner.xhqh.R;

public class Skin1Style extends ThemeStyle{
	final ComponentFactory owner2;
	
	public Skin1Style(ComponentFactory orig){
		super(orig);
		owner2 = orig; //构造体，呼叫主题，.activity.getResources().getColor(int(id)),即拿取color资料，带入id即可。
		// Same lookup getColor does, written out through owner2.
		zsNameColor = owner2.activity.getResources().getColor(R.color.skin1_home_zs_name_color);
		// getColor reads through the base class's owner, which is the same factory as owner2.
		zsMoneyColor = getColor(R.color.skin1_home_zs_money_color);
		
		// Drawable fields hold resource ids; only dividerDrawable is loaded as a Drawable.
		background = R.drawable.skin2background;
		zsFlag = R.drawable.skin2zsflag;
		
		selTabLeft = R.drawable.tabs_sel_l;
		selTabCenter = R.drawable.tabs_sel_c;
		selTabRight = R.drawable.tabs_sel_r;
		tabLeft = R.drawable.tabs_l;
		tabCenter = R.drawable.tabs_c;
		tabRight = R.drawable.tabs_r;
		
		homeInfoBg = R.drawable.home_info_bg;
		
		dividerDrawable = getDrawable(R.drawable.xuxian);
		dividerHeight = 1;
		// Unlike Skin2Style, this skin sets a title text color of its own.
		titleTextColor = getColor(R.color.skin1_home_new_titletext_color);
		listTextColor = getColor(R.color.skin1_home_new_listtext_color);
		bgColor = getColor(R.color.skin1_home_new_bg_color);
		functionBtnBg = R.drawable.widget_btn_backgound_states;
		functionTextColor = getColor(R.color.skin1_home_function_text_color);
		// textSize is a bare number with no unit given here.
		textSize = 12;
		// Items take the same color as the list background.
		itemBgColor = bgColor;
		
		mystockNameColor = getColor(R.color.skin1_home_mystock_name_color);
		mystockCodeColor = getColor(R.color.skin1_home_mystock_code_color);
		// mystockPercentColor, homeBtnBg, the Alt tabs and the row sizes are not set here, so the
		// ThemeStyle values stay.
		mystockPriceColor = getColor(R.color.skin1_home_mystock_price_color);
		
		noticeTextColor = getColor(R.color.skin1_home_notice_text_color);
	}

}
