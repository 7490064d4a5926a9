/*
 * Base UI style: public colors, resource ids and sizes that the skin subclasses overwrite in their
 * constructors after this one sets defaults. Colors are either literal ints or read from resources
 * through the owner factory's activity. Drawable fields hold resource ids, except dividerDrawable,
 * which holds a loaded Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellebex.stockwinner.xhqh.R;

//ui风格设置
public class ThemeStyle {
	/**
	 * The factory whose activity supplies resources. It is assigned first because getColor and
	 * getDrawable go through it.
	 */
	final ComponentFactory owner;
	
	public ThemeStyle(ComponentFactory orig){
		owner = orig; //构造体，呼叫主题，.activity.getResources().getColor(int(id)),即拿取color资料，带入id即可。
		zsNameColor = 0x060606;
		zsMoneyColor = 0x4A4848;

		zsFlag = R.drawable.skin2zsflag;
		
		selTabLeft = R.drawable.tabs_sel_l;
		selTabCenter = R.drawable.tabs_sel_c;
		selTabRight = R.drawable.tabs_sel_r;
		tabLeft = R.drawable.tabs_l;
		tabCenter = R.drawable.tabs_c;
		tabRight = R.drawable.tabs_r;

		// The Alt tab ids start equal to the plain ones, and neither skin changes them.
		tabLeftAlt = R.drawable.tabs_l;
		selTabLeftAlt = R.drawable.tabs_sel_l;
		tabCenterAlt = R.drawable.tabs_c;
		selTabCenterAlt = R.drawable.tabs_sel_c;	
		tabRightAlt = R.drawable.tabs_r;
		selTabRightAlt = R.drawable.tabs_sel_r;
		
		homeInfoBg = R.drawable.home_info_bg;
		
		// Same lookup that getDrawable performs.
		dividerDrawable = owner.activity.getResources().getDrawable(R.drawable.xuxian);
		dividerHeight = 1;
		titleTextColor = getColor(R.color.home_text_color);
		listTextColor = 0xFF0042FF;
		bgColor = getColor(R.color.background_gray);
		functionBtnBg = R.drawable.widget_btn_backgound_states;
		homeBtnBg = R.drawable.shape_home_btn_background;
		functionTextColor = 0x373737;
		textSize = 12;
		itemBgColor = 0xFFFFFFFF;
		mystockNameColor = 0xFF000000;
		mystockCodeColor = 0xFF000000;
		mystockPriceColor = 0xFF000000;
		mystockPercentColor = 0xFFFFFFFF; 
		dividerRes = R.drawable.xuxian;
		// rowHeight, smallRowHeight and smallPadding are bare numbers with no unit given here.
		rowHeight = 40;
		noticeTextColor = 0xFF000000;
		announceBg = R.drawable.announce_bg;
		smallRowHeight = 30;
		smallPadding = 16;
	}
	
	/**
	 * These declarations have no initializers, so they do not undo the values the constructor
	 * above assigns.
	 */
	public int zsNameColor;
	public int zsMoneyColor;
	public Drawable dividerDrawable;
	public int dividerHeight;
	public int titleTextColor; //标题文字颜色
	public int listTextColor;  //列表文字颜色
	public int bgColor;        //列表背景颜色
	public int functionBtnBg;
	public int functionTextColor;
	public int homeBtnBg;
	public int textSize;
	public int itemBgColor;
	
	public int mystockNameColor;
	public int mystockCodeColor;
	public int mystockPriceColor;
	public int mystockPercentColor;
	
	public int dividerRes;//分隔线
	public int rowHeight;
	public int noticeTextColor;
	public int announceBg;
	
	public int smallRowHeight;
	public int smallPadding;
	
	public int background;
	public int zsFlag;
	public int selTabLeft;
	public int selTabCenter;
	public int selTabRight;
	public int tabLeft;
	public int tabCenter;
	public int tabRight;
	public int tabLeftAlt;
	public int tabCenterAlt;
	public int tabRightAlt;
	public int selTabLeftAlt;
	public int selTabCenterAlt;
	public int selTabRightAlt;
	public int homeInfoBg;
	
	
	/**
	 * owner and its activity must be non-null. Subclasses call this after super(orig), when owner
	 * is already set.
	 */
	protected int getColor(int id) {
		return owner.activity.getResources().getColor(id);
	}
	
	/**
	 * Has the same precondition as getColor; each call loads the drawable anew.
	 */
	protected Drawable getDrawable(int id) {
		return owner.activity.getResources().getDrawable(id);
	}
}
