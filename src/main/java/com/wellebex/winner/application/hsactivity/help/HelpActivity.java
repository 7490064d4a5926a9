/*
 * Builds a help screen with three tabs and three panels (customer center, disclaimer,
 * about/version), whose text all comes from application config values. initContent sets the
 * layout, binds views and sets the starting tab state. It then runs load/show pairs: each load
 * reads config keys into string fields, and the matching show copies those fields into the bound
 * views, so every load must run before its show. Tab taps and the call button are handled by
 * listener objects built with this activity. Those listeners reach the private tab index, tab
 * views and telephone number through the static accessors.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;

import unnamed.ComponentFactory;
import unnamed.HelpCallClickListener;
import unnamed.HelpTabClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.ThemeStyle;

public class HelpActivity extends AbstractActivity {
	private String servicesTelephone;
	private String servicesHelpText;
	private String serverVersion;
	private String clientVersion;
	private String copyRight;
	private String aboutText;
	private String disclaimerText;

	private TextView serverVersionView;
	private TextView clientVersionView;
	private TextView allRightsView;
	private TextView aboutView;
	private TextView disclaimerView;
	private TextView customerCenterView;

	public View aboutPanel;
	public View disclaimerPanel;
	public View customerCenterPanel;

	/**
	 * Index into tabViews, in the range 0 to 2; it starts at 0 to match the first tab being drawn
	 * as selected in initTabs.
	 */
	private int selectedTab = 0;
	private TextView[] tabViews;
	ThemeStyle tabSwitcher;
	ComponentFactory tabFactory;

	private View.OnClickListener tabClickListener = new HelpTabClickListener(this);

	private Button callButton;

	private View.OnClickListener callClickListener = new HelpCallClickListener(this);

	/**
	 * These static accessors expose private state to classes outside this one, such as the
	 * listener objects constructed with this activity; setSelectedTab returns the value it stored.
	 */
	public static int getSelectedTab(HelpActivity activity) {
		return activity.selectedTab;
	}

	public static int setSelectedTab(HelpActivity activity, int selectedTab) {
		activity.selectedTab = selectedTab;
		return selectedTab;
	}

	public static TextView[] getTabViews(HelpActivity activity) {
		return activity.tabViews;
	}

	public static String getServicesTelephone(HelpActivity activity) {
		return activity.servicesTelephone;
	}

	/**
	 * 简介：加载版本信息字符串
	 */
	private void loadVersionStrings() {
		// Reads four config keys; showVersionInfo later puts fixed Chinese labels in front of the
		// first three, and the about text is shown without a label.
		serverVersion = getWinnerApp().getConfig().getValue("version_server");
		clientVersion = getWinnerApp().getConfig().getValue("version_client");
		copyRight = getWinnerApp().getConfig().getValue("copy_right");
		aboutText = getWinnerApp().getConfig().getValue("about");
	}

	/**
	 * 简介：显示版本信息
	 */
	private void showVersionInfo() {
		serverVersionView.setText("服务器内部版本号：" + serverVersion);
		clientVersionView.setText("客户端版本号: " + clientVersion);
		allRightsView.setText("版权所有: " + copyRight);
		aboutView.setText(aboutText);
	}

	/**
	 * 简介：加载免责声明
	 */
	private void loadDisclaimer() {
		this.disclaimerText = getWinnerApp().getConfig()
				.getValue("disclaimer");
	}

	/**
	 * 简介：显示免责声明内容
	 */
	private void showDisclaimer() {
		disclaimerView.setText(disclaimerText);
	}

	/**
	 * 简介：加载联系方式
	 */
	private void loadServiceInfo() {
		// Fills the telephone field that showServiceInfo builds the call button text from, and
		// that getServicesTelephone hands out to the call listener.
		this.servicesTelephone = getWinnerApp().getConfig().getValue(
				"services_telephone");
		this.servicesHelpText = getWinnerApp().getConfig().getValue(
				"serveices_help");
	}

	/**
	 * 简介：显示联系方式
	 */
	private void showServiceInfo() {
		// The listener is attached here rather than in bindViews, so a tap can only arrive after
		// loadServiceInfo has filled servicesTelephone.
		callButton.setOnClickListener(callClickListener);

		callButton.setText("客服热线：" + servicesTelephone);

		customerCenterView.setText(servicesHelpText);

	}

	@Override
	public void initContent(Bundle savedInstanceState) {

		// The layout must be set before bindViews binds views, and the views must be bound
		// before any show step writes to them, or findViewById returns null and setText throws.
		setContentView(R.layout.helpnew);
		setupContextMenu(null);
		// 绑定控件
		bindViews();
		// 确定显示的选择项
		initTabs();
		// 加载联系方式数据
		loadServiceInfo();
		// 显示联系方式
		showServiceInfo();
		// 加载免责声明数据
		loadDisclaimer();
		// 显示免责声明
		showDisclaimer();
		// 加载版本信息
		loadVersionStrings();

		// Runs last and depends on loadVersionStrings just before it; if the order were swapped,
		// the views would show the labels followed by "null".
		showVersionInfo();
	}


	@Override
	public CharSequence getAppTitle() {
		return "帮助";
	}

	/***
	 * 绑定控件
	 * 
	 */
	private void bindViews() {

		aboutPanel = findViewById(R.id.help_about);
		customerCenterPanel = findViewById(R.id.help_customer_center);
		disclaimerPanel = findViewById(R.id.help_disclaimer);
		serverVersionView = (TextView) findViewById(R.id.help_server_version_tx);
		clientVersionView = (TextView) findViewById(R.id.help_client_version_tx);
		allRightsView = (TextView) findViewById(R.id.help_all_rights_reserved_tx);
		aboutView = (TextView) findViewById(R.id.help_about_tx);
		disclaimerView = (TextView) findViewById(R.id.disclaimer_content_tx);

		callButton = (Button) findViewById(R.id.help_callbtn);

		customerCenterView = (TextView) findViewById(R.id.help_customer_center_tx);
	}

	/**
	 * 简介：调节选项卡及面板的初始状态
	 */
	private void initTabs() {

		// The factory and the component it creates are kept in fields, so they stay referenced for
		// the life of the activity.
		tabFactory = new ComponentFactory(this);
		tabSwitcher = tabFactory.createComponent(2);
		// Exactly three tabs map to help1bt, help2bt and help3bt in that order, and all three
		// share one listener, which has to tell them apart by the clicked view.
		tabViews = new TextView[3];
		tabViews[0] = (TextView) findViewById(R.id.help1bt);
		tabViews[1] = (TextView) findViewById(R.id.help2bt);
		tabViews[2] = (TextView) findViewById(R.id.help3bt);
		tabViews[0].setOnClickListener(tabClickListener);
		tabViews[1].setOnClickListener(tabClickListener);
		tabViews[2].setOnClickListener(tabClickListener);

		// The start state shows only the customer center panel; INVISIBLE hides the other two
		// panels but keeps their layout space.
		aboutPanel.setVisibility(View.INVISIBLE);
		customerCenterPanel.setVisibility(View.VISIBLE);
		disclaimerPanel.setVisibility(View.INVISIBLE);

		// 初始化第一个Tab按钮为选中状态
		tabViews[0].setBackgroundResource(R.drawable.newtitlebgselect);
		// The other two tabs get the unselected drawable, so exactly one tab looks selected at
		// start.
		tabViews[1].setBackgroundResource(R.drawable.newstitletab);
		tabViews[2].setBackgroundResource(R.drawable.newstitletab);

	}

	@Override
	public List<MenuItem2> getMenuItems() {
		// The main menu uses the shared history menu list, and the extra menu below uses the home
		// menu list.
		return MenuItems.getHistoryMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getHomeMenuItems();
	}

}
