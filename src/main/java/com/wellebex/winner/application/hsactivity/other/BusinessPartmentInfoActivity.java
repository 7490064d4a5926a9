/*
 * Drives a three-level drill-down: areas, then the cities of the chosen area, then a paged list of
 * branches in the chosen city, and finally one branch's contact details in a dialog. Each level is
 * fetched with RequestHelper.sendInfoQuery and a function id. callShowAnswer passes the answer to
 * showAnswer, which caches the rows, sets state to 0, 1 or 2 and redraws the single ListView
 * through updateList. navigate moves one level down or up from state and the selected indexes, and
 * reuses cached rows when the selection has not changed. Public static accessors give code outside
 * the class access to private fields and methods.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BlockListAdapter;
import unnamed.BusinessPartmentHandler;
import unnamed.BusinessPartmentItemClickListener;
import unnamed.BusinessPartmentMapDialogListener;
import unnamed.BusinessPartmentRefreshListener;
import unnamed.BusinessPartmentScrollListener;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;

/**
 * 客服名片分层显示
 */
public class BusinessPartmentInfoActivity extends AbstractActivity {

	/**
	 * 列表主界面
	 */
	private ListView mainListView;

	private Context context;

	/**
	 * 主界面列表的适配器
	 */
	private BlockListAdapter adapter;

	/**
	 * 服务器返回的辖区列表
	 */
	private String[][] areas;
	/**
	 * 服务器返回的城市列表
	 */
	private String[][] cities;
	/**
	 * 服务器返回的网点列表
	 */
	private String[][] branches;
	/**
	 * 服务器请求参数
	 */
	private Map<String, String> requestParams;

	/**
	 * 选中的辖区Index
	 */
	private int areaIndex = -1;
	/**
	 * 选中的城市Index
	 */
	private int cityIndex = -1;
	/**
	 * 选中的营业部index
	 */
	private int branchIndex = -1;
	/**
	 * 当前的页码
	 */
	private int pageNum = 1;
	/**
	 * 用于区分当前是哪一页：辖区、城市、营业部
	 */
	private int state = -1;
	/**
	 * 当前是否正在加载
	 */
	private boolean loading = true;

	/**
	 * Set from the "pages" value of a branch answer, so it holds the total page count of the
	 * branch list and not a row index.
	 */
	private int selectedIndex;
	/**
	 * 展示列表的集合
	 */
	private ArrayList<String> itemNames;
	/**
	 * 处理网络请求返回后的handler
	 */
	private Handler handler = new BusinessPartmentHandler(this);

	/**
	 * 标题栏按钮的响应事件
	 */
	private View.OnClickListener clickListener = new BusinessPartmentRefreshListener(this);

	/**
	 * 服务器返回的当前网点的信息
	 */
	private String[] contactInfo;

	/**
	 * 重置当前城市的index
	 */
	private void resetCityIndex() {
		cityIndex = -1;
	}

	/**
	 * 重置当前页面的请求页面
	 */
	private void resetBranchPage() {
		// Runs before every branch page request, so each new page is drawn with no branch index
		// carried over; pageNum is then overwritten by the answer's "current" value.
		branchIndex = -1;
		pageNum = 1;
	}

	/**
	 * These static accessors read or set private state or call private methods from outside the
	 * class; each setter returns the value it stored.
	 */
	public static int getStateField(BusinessPartmentInfoActivity activity) {
		return activity.state;
	}

	public static int setAreaIndexField(BusinessPartmentInfoActivity activity, int index) {
		activity.areaIndex = index;
		return index;
	}

	public static void callNavigate(BusinessPartmentInfoActivity activity, boolean isBack) {
		activity.navigate(isBack);
	}

	public static int setCityIndexField(BusinessPartmentInfoActivity activity, int index) {
		activity.cityIndex = index;
		return index;
	}

	public static ListView getListViewField(BusinessPartmentInfoActivity activity) {
		return activity.mainListView;
	}

	public static boolean setLoadingField(BusinessPartmentInfoActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static int getPageNumField(BusinessPartmentInfoActivity activity) {
		return activity.pageNum;
	}

	public static int setBranchIndexField(BusinessPartmentInfoActivity activity, int index) {
		activity.branchIndex = index;
		return index;
	}

	public static int getSelectedIndexField(BusinessPartmentInfoActivity activity) {
		return activity.selectedIndex;
	}

	public static void callLoadBranchPage(BusinessPartmentInfoActivity activity, int pageIndex) {
		activity.loadBranchPage(pageIndex);
	}

	public static void callShowAnswer(BusinessPartmentInfoActivity activity, int functionId, TablePacket answer) {
		activity.showAnswer(functionId, answer);
	}

	/**
	 * 显示应答: 辖区、城市、营业部列表(营业部带当前页码current和总页数pages), 或网点信息对话框
	 */
	private void showAnswer(int functionId, TablePacket answer) {
		String[][] rows = QuoteUtils.rowsOf(answer);
		// The function id picks the level: 20459, 20460 and 20461 are the ids sent by
		// requestAreas, requestCities and loadBranchPage. Any other id, such as the 20462 sent by
		// requestBranches, is taken as a single branch's contact record.
		switch (functionId) {
		case 20459:
			areas = rows;
			state = 0;
			// Column 1 of each row is the label shown, and the stored areaIndex becomes the
			// adapter's selected index when the list is rebuilt.
			updateList(areas, 1, areaIndex);
			break;
		case 20460:
			cities = rows;
			state = 1;
			updateList(cities, 1, cityIndex);
			break;
		case 20461:
			branches = rows;
			state = 2;
			// Both values go through Integer.parseInt, so a null or non-numeric "current" or
			// "pages" throws NumberFormatException here.
			pageNum = Integer.parseInt(answer.getInfoByParam("current"));
			selectedIndex = Integer.parseInt(answer.getInfoByParam("pages"));
			updateList(branches, 1, branchIndex);
			break;
		default:
			// Only the first row is kept; an answer with no rows throws
			// ArrayIndexOutOfBoundsException. getDialogButtonTexts later reads columns 1 to 4 of
			// this row.
			contactInfo = rows[0];
			showDialog(SELF_DIALOG);
			break;
		}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.other_kefumingpian_activity);
		context = this;
		mainListView = (ListView) findViewById(R.id.listview);
		mainListView.setOnItemClickListener(new BusinessPartmentItemClickListener(this));
		mainListView.setOnScrollListener(new BusinessPartmentScrollListener(this));
		// state starts at -1, so this first call takes navigate's default branch, sets state 0 and
		// requests the area list.
		navigate(false);
	}

	/**
	 * 页面跳转逻辑：isBack为true时返回上一级，否则进入下一级
	 * @param isBack
	 */
	private void navigate(boolean isBack) {
		// Back goes from branches (2) to the cached cities and from cities (1) to the cached
		// areas, and at areas (0) it finishes the activity. While state is still -1, before the
		// first answer arrives, back does nothing.
		if (isBack) {
			switch (state) {
			case 2:
				state = 1;
				updateList(cities, 1, cityIndex);
				break;
			case 1:
				state = 0;
				updateList(areas, 1, areaIndex);
				break;
			case 0:
				finish();
				break;
			default:
				break;
			}
		} else {
			switch (state) {
			case 0:
				// Cities are fetched again only when the adapter's selected index differs from
				// areaIndex. Otherwise the cached cities are shown without a request.
				if (adapter.getSelectedIndex() != areaIndex) {
					// state stays 0 here; it becomes 1 only when the city answer reaches
					// showAnswer.
					requestCities();
				} else {
					state = 1;
					updateList(cities, 1, cityIndex);
				}
				
				break;
			case 1:
				// The same rule one level down: cached branches are shown again only when the
				// adapter's selected index equals cityIndex.
				if (adapter.getSelectedIndex() != cityIndex) {
					// A new city's branches start at page 1, not at the page last shown.
					loadBranchPage(1);
				} else {
					state = 2;
					updateList(branches, 1, branchIndex);
				}
				break;
			case 2:
				// At the branch level, going forward asks for the chosen branch's details. Its
				// answer falls into showAnswer's default case and opens the contact dialog, and
				// state stays 2.
				requestBranches();
				break;
			default:
				// Any other state, including the initial -1, starts over at the area level.
				state = 0;
				requestAreas();
				break;
			}
		}
	}

	/**
	 * 用于更新数据列表的方法：
	 * @param items 数据
	 * @param arrayIndex 每条数据中用于显示的列
	 * @param selectedIndex 分别对应辖区,城市,营业部index
	 */
	private void updateList(String[][] items, int arrayIndex,int selectedIndex) {
		// The same list object is cleared, refilled and passed to setItems on every call,
		// whichever level is being shown.
		if (itemNames == null) {
			itemNames = new ArrayList<String>();
		} else {
			itemNames.clear();
		}
		// Every row needs more than arrayIndex columns. With arrayIndex 1, a row {"A1", "North"}
		// adds "North".
		for (String[] item : items) {
			itemNames.add(item[arrayIndex]);
		}
		// The adapter is created and attached once; later calls swap its items and selection and
		// call notifyDataSetChanged.
		if (adapter == null) {
			adapter = new BlockListAdapter(this);
			adapter.setItems(itemNames);
			adapter.setSelectedIndex(selectedIndex);
			mainListView.setAdapter(adapter);
		} else {
			adapter.setItems(itemNames);
			adapter.setSelectedIndex(selectedIndex);
			adapter.notifyDataSetChanged();
		}
	}

	
	
	/**
	 * 加载营业分页
	 * @param pageIndex
	 */
	private void loadBranchPage(int pageIndex) {
		showLoadingDialog();
		resetBranchPage();
		requestParams = new HashMap<String, String>();
		
		// The ids come from column 0 of the chosen area and city rows, so areaIndex and cityIndex
		// must already point into the cached arrays; an index of -1 throws
		// ArrayIndexOutOfBoundsException.
		String areid = areas[areaIndex][0];
		String cityid = cities[cityIndex][0];
		requestParams.put("areid", areid);
		requestParams.put("cityid", cityid);
		// The page is sent as a decimal string, for example 3 becomes "3". The answer's "current"
		// value then becomes pageNum.
		requestParams.put("current", pageIndex + "");
		RequestHelper.sendInfoQuery(requestParams, (short) 20461, handler);
	}

	/**
	 * 获得辖区列表
	 */
	private void requestAreas() {
		showLoadingDialog();
		requestParams = new HashMap<String, String>();
		requestParams.put("", "");
		RequestHelper.sendInfoQuery(requestParams, (short) 20459, handler);
	}
	
	/**
	 * 获得城市列表
	 */
	private void requestCities() {
		showLoadingDialog();
		// cityIndex is cleared before the new area's cities arrive, so the adapter gets -1 instead
		// of an index left over from another area.
		resetCityIndex();
		requestParams = new HashMap<String, String>();
		String areid = areas[areaIndex][0];
		requestParams.put("areid", areid);
		RequestHelper.sendInfoQuery(requestParams, (short) 20460, handler);
	}

	/**
	 * 获得营业部详细信息
	 */
	private void requestBranches() {
		showLoadingDialog();
		requestParams = new HashMap<String, String>();
		String areid = areas[areaIndex][0];
		String cityid = cities[cityIndex][0];
		// branchIndex must point into branches. It is -1 after every page load until it is set
		// through setBranchIndexField.
		String branchid = branches[branchIndex][0];
		requestParams.put("areid", areid);
		requestParams.put("cityid", cityid);
		requestParams.put("branchid", branchid);
		RequestHelper.sendInfoQuery(requestParams, (short) 20462, handler);
	}

	/**
	 * 获取标题栏按钮的响应事件
	 * 
	 * @return {@link View.OnClickListener}
	 */
	@Override
	protected View.OnClickListener getDefaultClickListener() 
	{
		return clickListener;
	}

	@Override
	public CharSequence getAppTitle() {
		return "客服名片";
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return null;
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return null;
	}

	@Override
	public void onBackPressed()
	{
		// The back key moves up one level, and it closes the activity only from the area level.
		navigate(true);
	}

	/**
	 * 获取对话框按钮的标题数组
	 */
	@Override
	protected String[] getDialogButtonTexts() 
	{
		// Column 1 is the first text and columns 2 to 4, joined by newlines, are the second,
		// followed by a map button and a cancel button; contactInfo needs at least five columns.
		return new String[] { contactInfo[1], contactInfo[2] + "\n" + contactInfo[3] + "\n" + contactInfo[4], "查看地图", "取消" };
	}

	/**
	 * 获取对话框按钮的响应事件
	 */
	@Override
	protected DialogInterface.OnClickListener getPositiveListener() 
	{
		return new BusinessPartmentMapDialogListener(this);
	}
	
}
