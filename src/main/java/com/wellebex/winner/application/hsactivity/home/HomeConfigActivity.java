/*
 * Builds the home screen from the "home_config" value, which is split into groups of
 * colon-separated numbers: module id, width, height, font size and space size. Each group creates
 * one HomeModule, picked by id and added to the layout, and all modules share this activity's
 * handler. All modules are refreshed once after they are built. onPause clears the quote
 * subscription and stops module refreshing; onResume restarts the modules, merges their stock
 * codes without duplicates and resubscribes in one request. The back key shows an exit
 * confirmation; onDestroy stores cumulative traffic, closes connections, saves config and kills
 * the process.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdBannerCard;
import unnamed.AnnouncementModule;
import unnamed.FunctionButtonsModule;
import unnamed.HomeExitDialogListener;
import unnamed.HomeIndexCard;
import unnamed.HomeMessageHandler;
import unnamed.HomeModule;
import unnamed.HomeNetworkListener;
import unnamed.MyStockComponent;
import unnamed.NetworkHub;
import unnamed.NewsComponent;
import unnamed.NotificationCancelTask;
import unnamed.RequestHelper;
import unnamed.StringParser;

public class HomeConfigActivity extends AbstractActivity{

	/**
	 * 当前屏幕宽度
	 */
	public static int screenWidth  = 0;
	
	/**
	 * 当前屏幕高度
	 */
	public static int screenHeight  = 0;
	
	/**
	 * Modules kept in config order; every lifecycle hook below (refresh, pause, resume, page
	 * hidden) walks this list.
	 */
	private ArrayList<HomeModule> itemViews =  new ArrayList<HomeModule>();
	
	/**
	 * 存储需要订阅行情的股票代码列表
	 */
	private ArrayList<CodeInfo> stockCodes = new ArrayList<CodeInfo>();
	
	private NetworkListener networkListener = new HomeNetworkListener(this);
	
	/**
	 * 退出模式
	 */
	private boolean exitMode;
	
	/**
	 * 刷新行情数据
	 */
	public Handler handler = new HomeMessageHandler(this);
	
	/**
	 * 创建模块
	 */
	private HomeModule createItem(ViewGroup parent, int id, int width, int height, int fontSize, int spaceSize) {
		HomeModule item = null;
		// Ids 1 to 6 each pick one module type, for example id 2 gives a HomeIndexCard; every
		// module receives this activity and the shared handler.
		switch(id) {
			case 1:
				item = new FunctionButtonsModule(this, handler);
				break;
			case 2:
				item = new HomeIndexCard(this, handler);
				break;
			case 3:
				item = new AdBannerCard(this, handler);
				break;
			case 4:
				item = new NewsComponent(this, handler);
				break;
			case 5:
				item = new AnnouncementModule(this, handler);
				break;
			case 6:
				item = new MyStockComponent(this, handler);
				break;
			default:
				break;
		}
		// createView takes height before width, the reverse of this method's parameter order.
		parent.addView(item.createView(height, width));
		return item;
	}
	
	public static ArrayList getItemViews(HomeConfigActivity activity){
		return activity.itemViews;
	}
	
	public static boolean setExitMode(HomeConfigActivity activity, boolean exitMode){
		return activity.exitMode = exitMode;
	}
	
	/**
	 * Always returns five ints: fields that fail to parse become 0, and fields that are missing
	 * stay 0. For example, ["4","480","x"] gives [4,480,0,0,0].
	 */
	private int[] parseIntArray(String[] values) {
		int arr[] = new int[5];
		for(int j=0; j<values.length; j++) {
			try{
				arr[j] = Integer.valueOf(values[j]);
			} catch(NumberFormatException e) {
				arr[j] = 0;
			}
		}
		return arr;
	}
	
	public static boolean isExitMode(HomeConfigActivity activity){
		return activity.exitMode;
	}
	
	public static void cancelNotification(HomeConfigActivity activity){
		activity.cancelNotification();
	}
	
	private void cancelNotification() {
		// Posts the cancel task to the handler, so it runs later on the handler's thread instead
		// of inside this call.
		handler.post(new NotificationCancelTask(this));
	}

	@Override
	public void onRefreshData() {
		// The flag is set before showDialog, so getWarningTitleResId and getWarningText pick the
		// quit wording when the dialog is built.
		exitMode = true;
		showDialog(ALERT_DIALOG);
	}
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.home_activity);
		Display d = getWindowManager().getDefaultDisplay();
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();
		DtkConfig.getInstance().setApplicationContext(getApplicationContext());
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
		String homeConfig[] = StringParser.extractGroups(getWinnerApp().getConfig().getValue("home_config"));
		for(int i=0; i<homeConfig.length; i++) {
			String data[] =  homeConfig[i].split(":");
			// Groups whose first field is empty are skipped, for example "" or ":320:80"; other
			// groups always reach createItem.
			if(TextUtils.isEmpty(data[0])) continue;
			int arr[] = parseIntArray(data);
			// arr[0] is the module id, arr[1] the width, arr[2] the height, arr[3] the font size
			// and arr[4] the space size.
			itemViews.add(createItem(linearLayout, arr[0], arr[1], arr[2], arr[3], arr[4]));
		}
		//刷新视图
		for(HomeModule item : itemViews)
			item.refresh();
	}
	
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.app_name);
	}
	
	@Override
	public int getWarningTitleResId() {
		return exitMode ? R.string.quit_title : R.string.shortcut_title;
	}

	@Override
	public String getWarningText() {
		return exitMode ? "确定退出" + getResources().getString(R.string.app_name) + "?" : getResources().getString(R.string.shortcut_tips);
	}
	
	/**
	 * The same listener object is returned for both the OK and Cancel buttons, so it has to tell
	 * the buttons apart itself.
	 */
	DialogInterface.OnClickListener dialogListener = new HomeExitDialogListener(this);
	
	@Override
	protected void onDestroy() {
		// Adds this session's traffic to the stored total: for a stored 1000 and a flux of 250,
		// "1250" is written back.
		long totalFlow = getWinnerApp().getConfig().getLong("flow_history") + NetworkHub.getFlux();
		getWinnerApp().getConfig().setValue("flow_history", String.valueOf(totalFlow));
		//关闭所有连接
		NetworkHub.closeAll();
		//清除状态栏通知
		cancelNotification();
		//释放网络连接
		getWinnerApp().getConnectionManager().saveHistory();
		//保存当前配置
		getWinnerApp().getConfig().saveAll();
		// killProcess runs right after this, so every save above has to finish first; nothing
		// placed after killProcess would run.
		super.onDestroy();
		//退出应用程序
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes any keyboard popup that is showing; only when none is showing does
			// it ask to exit. Back returns true (consumed), and other keys return false.
			if ((keyboard != null &&  keyboard.isShowing()) || (secondKeyboard != null && secondKeyboard.isShowing())) {
				closePopups();
			} else //退出提示
				onRefreshData();
		} else 
		ret = false;
		return ret;
	}
	
	@Override
	protected void onPause() {
		// Cleared before pausing so that onResume rebuilds the list from the modules' current
		// codes.
		stockCodes.clear();
		super.onPause();
		//取消行情回调
		RequestHelper.cancelQuoteSubscription(null);
		//通知组件停止刷新
		for(HomeModule item : itemViews)
			item.onStopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//通知组件恢复刷新
		for(HomeModule item : itemViews) {
			item.onResumeRefresh();
			//行情代码恢复
			List<CodeInfo> codes = item.getStockCodes();
			// Modules that return null add no codes. contains compares CodeInfo objects with
			// equals, so a code shared by two modules is requested only once.
			if(codes != null) {
				if(stockCodes == null)
					stockCodes.addAll(codes);
				else
					for(CodeInfo code : codes)
						if(!stockCodes.contains(code)) {
							stockCodes.add(code);
						}
			}
		}
		//重新恢复行情订阅
		RequestHelper.requestQuoteFieldsForList(stockCodes, HomeIndexCard.dataTypes, networkListener, handler);
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return this.dialogListener;
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return this.dialogListener;
	}
	
	@Override
	public void onPageHidden() {
		//通知新闻组件刷新
		for(HomeModule item : itemViews) {
			// When the page is hidden, only news modules are told to resume refreshing; the other
			// modules are left as they are.
			if(item instanceof NewsComponent) {
				item.onResumeRefresh();
			}
		}
	}

	/**
	 * Refreshes every module again, the same step that ends initContent.
	 */
	public void reloadItems() {
		for(HomeModule item : itemViews)
			item.refresh();
	}
}
