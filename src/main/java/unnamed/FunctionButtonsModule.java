/*
 * Builds the home screen's row of function buttons from the comma-separated "home_function" config
 * value. createView inflates the layout and calls addButtons, which maps each value through
 * createFunctionButton to a fixed text, icon and target activity. createButton then inflates the
 * button and attaches an IntentLaunchListener for that activity. Values that match no case produce
 * no button. The network, refresh and lifecycle callbacks do nothing, and getStockCodes returns
 * null.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.info.AddShoucangActivity;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;
import com.wellebex.winner.application.hsactivity.map.ShowMapListActivity;
import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.other.VideoListActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;
import com.wellebex.winner.application.setting.UserSetActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionButtonsModule extends HomeModule {
	LinearLayout rootLayout;
	private LinearLayout buttonsLayout;
	/**
	 * Maps each config value to its button; it stays null until the first addButtons call and is
	 * rebuilt on every later one.
	 */
	private Map<String, Button> buttonsByKey = null;

	public FunctionButtonsModule(AbstractActivity activity, Handler handler) {
		super(activity, handler);
	}

	/**
	 * Inflates a fresh button on each call; its id is the config number, which lets id 32 be
	 * singled out for a config-driven label.
	 */
	private Button createButton(int titleId, int iconId, Class<?> clazz, int id) {
		LayoutInflater inflater = this.activity.getLayoutInflater();
		Button button = (Button) inflater.inflate(R.layout.home_function_button_item, null);
		button.setId(id);

		// Id 32 takes its label from the "desktop_weburl_name" config value, so titleId is ignored
		// and the caller passes 0.
		if (id == 32) {
			button.setText(WinnerApplication.getInstance().getConfig().getValue("desktop_weburl_name"));
		} else {
			button.setText(titleId);
		}

		// The icon goes in the top drawable slot, above the text; the other sides stay empty.
		button.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);

		// Each button gets its own listener, which receives the activity class to launch.
		button.setOnClickListener(new IntentLaunchListener(this, this.activity, clazz));
		return button;
	}

	
		
	private Button createFunctionButton(String value) {
		Button button = null;
		// Each recognised number maps to a text, an icon, an activity and a button id equal to the
		// number. Unparsable input falls back to -1, and -1 or a gap such as 10, 11, 18, 20 or 22
		// hits default, so null is returned. Example: "5" gives a button with id 5 that launches
		// PaimingStockActivity.
		switch (QuoteUtils.parseIntOrDefault(value, -1)) {
		case 1:
			button = createButton(R.string.home_btn_1_text, R.drawable.home_btn_1, MyStockActivity.class, 1);
			break;
		case 2:
			button = createButton(R.string.home_btn_2_text, R.drawable.home_btn_2, BuyStockActivity.class, 2);
			break;
		case 3:
			button = createButton(R.string.home_btn_3_text, R.drawable.home_btn_3, ZonghezixunActivity.class, 3);
			break;
		case 4:
			button = createButton(R.string.home_btn_6_text, R.drawable.home_btn_6, DapanStockActivity.class, 4);
			break;
		case 5:
			button = createButton(R.string.home_btn_4_text, R.drawable.home_btn_stock_market,
					PaimingStockActivity.class, 5);
			break;
		case 6:
			button = createButton(R.string.home_btn_7_text, R.drawable.home_btn_7, FuturesPaiming.class, 6);
			break;
		case 7:
			button = createButton(R.string.home_btn_11_2_text, R.drawable.home_btn_plate_7, OuterPlatePaimingActivity.class, 7);
			break;
		case 8:
			button = createButton(R.string.home_btn_12_text, R.drawable.home_btn_exchange_8, ForeignExchangePaimingActivity.class, 8);
			break;
		case 9:
			button = createButton(R.string.home_btn_14_text, R.drawable.ganggu, HKMainBordActivity.class, 9);
			break;
		case 12:
			button = createButton(R.string.home_btn_10_text, R.drawable.home_btn_10, HelpActivity.class, 12);
			break;
		case 13:
			button = createButton(R.string.home_btn_9_text, R.drawable.home_btn_9, UserSetActivity.class, 13);
			break;
		case 14:
			button = createButton(R.string.home_btn_15_text, R.drawable.home_btn_15, VideoListActivity.class, 14);
			break;
		case 15:
			button = createButton(R.string.home_btn_16_text, R.drawable.home_btn_4, FundPaimingStockActivity.class, 15);
			break;
		case 16:
			// Cases 16, 17 and 19, like 3, open ZonghezixunActivity and differ only in text, icon
			// or id.
			button = createButton(R.string.home_btn_17_text, R.drawable.home_btn_4, ZonghezixunActivity.class, 16);
			break;
		case 17:
			button = createButton(R.string.home_btn_18_text, R.drawable.home_btn_4, ZonghezixunActivity.class, 17);
			break;
		case 19:
			button = createButton(R.string.home_btn_20_text, R.drawable.home_btn_4, ZonghezixunActivity.class, 19);
			break;
		case 21:
			button = createButton(R.string.home_btn_22_text, R.drawable.home_btn_glb_21, GlbPaiMingActivity.class, 21);
			break;
		case 23:
			button = createButton(R.string.home_btn_23_text, R.drawable.web, ShowMapListActivity.class, 23);
			break;
		case 24:
			button = createButton(R.string.home_btn_24_text, R.drawable.web, BusinessPartmentInfoActivity.class, 24);
			break;
		case 25:
			button = createButton(R.string.home_btn_25_text, R.drawable.web, AddShoucangActivity.class, 25);
			break;
		case 26:
			button = createButton(R.string.home_btn_26_text, R.drawable.home_btn_4, TouZiZuHeActivity.class, 26);
			break;
		case 27:
			button = createButton(R.string.mt_BanKuai, R.drawable.mi_mairu, RegionActivity.class, 27);
			break;
		case 28:
			// Cases 28 to 31, like 6, launch FuturesPaiming and differ only in text, icon and
			// button id.
			button = createButton(R.string.home_btn_futures_shanghai, R.drawable.home_btn_shanghai, FuturesPaiming.class, 28);
			break;
		case 29:
			button = createButton(R.string.home_btn_futures_dalian, R.drawable.home_btn_dalian, FuturesPaiming.class, 29);
			break;
		case 30:
			button = createButton(R.string.home_btn_futures_zhengzhou, R.drawable.home_btn_zhengzhou, FuturesPaiming.class, 30);
			break;
		case 31:
			button = createButton(R.string.home_btn_futures_zhongjin, R.drawable.home_btn_zhongjin, FuturesPaiming.class, 31);
			break;
		case 32:
			button = createButton(0, R.drawable.home_btn_plate_7, DesktopWebPageActivity.class, 32);
			break;
		default:
			break;
		}
		return button;
	}
	
	/**
	 * 添加按钮对象
	 */
	private void addButtons(LinearLayout output) {
		// Example: "1,5,abc,99" adds buttons 1 and 5 in that order; "abc" and "99" yield null and
		// are skipped.
		String value = this.activity.getWinnerApp().getConfig().getValue("home_function");
		String[] enabledValues = value.split(",");
		
		// The map is created once and cleared on later calls, so it holds only this build's
		// buttons.
		if (buttonsByKey == null) {
			buttonsByKey = new HashMap<String, Button>();
		} else if (buttonsByKey.size() > 0) {
			buttonsByKey.clear();
		}
		for (String enabledValue : enabledValues) {
			Button button = createFunctionButton(enabledValue);
			if (button != null) {
				// A number listed twice adds two buttons to the layout, while the map keeps only
				// the later one.
				buttonsByKey.put(enabledValue, button);
				output.addView(button);
			}
		}
	}

	@Override
	public View createView(int viewType, int themeIndex) {
		this.theme = this.themeManager.createComponent(themeIndex);
		this.rootLayout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.home_functionbuttons_layout, null);
		this.buttonsLayout = (LinearLayout) this.rootLayout.findViewById(R.id.function_buttons);
		// buttonsLayout must be looked up before addButtons, which appends into it.
		this.addButtons(buttonsLayout);
		return this.rootLayout;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
	}

	@Override
	public List<CodeInfo> getStockCodes() {
		return null;
	}

	@Override
	public void onStopRefresh() {
	}

	@Override
	public void onResumeRefresh() {
	}
}
