/*
 * Shows a portfolio summary as a label-and-value detail list and offers menu items for
 * transactions, positions and the home page. initContent prepares the list, builds infoGroup from
 * the label and key arrays, and then sends the summary request through dataHandler. Replies are
 * processed by TouZiZuHeHandler, and infoGroup reaches other classes through the static
 * getInfoGroup. The extra menu list is built once in a static field and is shared by all
 * instances.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigGroup;
import unnamed.ViewConfigItem;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.TouZiZuHeClickListener;
import unnamed.TouZiZuHeHandler;

public class TouZiZuHeActivity extends AbstractListActivity
{
	/** The Constant transactionItem. */
	public static final MenuItem2 transactionItem = new MenuItem2(R.string.mt_jiaoyijilu, R.drawable.mi_jiaoyi);

	/** 当前持仓 */
	public static final MenuItem2 positionItem = new MenuItem2(R.string.mt_dangqianchicang, R.drawable.mi_chicang);

	private static ArrayList<MenuItem2> menuItems;

	/**
	 * Static, so its value is shared by all instances and stays set after an activity closes; it
	 * starts at -1.
	 */
	public static int selectedIndex = -1;

	/**
	 * Matched by position with fieldKeys: entry i of each array forms one row, so both arrays must
	 * be kept the same length and in the same order (eight entries each).
	 */
	protected static final String[] fieldLabels = new String[] { "投资部门", "初始资金", "可用资金", "股票市值", "总市值", "盈亏总额", "盈亏比例",
			"股票持仓比例" };

	/**
	 * Response field keys that are stored as each item's value in buildInfoGroup, in the same
	 * order as fieldLabels.
	 */
	protected static final String[] fieldKeys = new String[] { "l_depart_no", "en_init_fund", "en_avail_fund", "en_value",
			"en_total_value", "en_pl", "en_pl_ratio", "en_stock_ratio" };

	/**
	 * Built in initContent before the first request, so it already exists when the reply is
	 * handled.
	 */
	private ConfigGroup infoGroup;

	private View.OnClickListener menuClickListener = new TouZiZuHeClickListener(this);

	protected Handler dataHandler = new TouZiZuHeHandler(this);

	protected void checkListView()
	{
		showLoadingDialog();
		Map<String, String> requestParams = new HashMap<String, String>();
		// The only parameter sent is c_query_type with the value "1".
		requestParams.put("c_query_type", "1");
		RequestHelper.queryPortfolioSummary(requestParams, dataHandler);
	}

	protected void buildInfoGroup()
	{
		infoGroup = new ConfigGroup();
		List<ViewConfigItem> items = infoGroup.getItems();

		for (int i = 0; i < TouZiZuHeActivity.fieldLabels.length; i++)
		{
			ViewConfigItem item = new ViewConfigItem();
			item.setName(TouZiZuHeActivity.fieldLabels[i]);
			item.setValue(TouZiZuHeActivity.fieldKeys[i]);
			items.add(item);
		}
	}

	@Override
	public void initContent(Bundle bundle)
	{
		setContentView(R.layout.winner_detail_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		setupContextMenu(menuClickListener);
		// Runs before checkListView so that infoGroup exists before any reply can arrive.
		buildInfoGroup();
		checkListView();
	}

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.st_touzizuhe);
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		// Filled only on the first call and kept in a static field, so later instances get the
		// same three items in the same order.
		if (menuItems == null)
		{
			menuItems = new ArrayList<MenuItem2>(2);
			menuItems.add(transactionItem);
			menuItems.add(positionItem);
			menuItems.add(MenuItems.SHOU_YE);
		}
		return menuItems;
	}


	public static ConfigGroup getInfoGroup(TouZiZuHeActivity activity)
	{
		return activity.infoGroup;
	}
}
