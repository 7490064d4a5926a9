/*
 * Shows the detail of one row picked from a list. initContent sets the layout, binds every detail
 * view, then showRow reads a TablePacket from ActivityNavigator by the intent's "dataset_index"
 * and copies nine of its columns into views. Column keys and view ids are paired by index in
 * ROW_KEYS and ROW_VIEWS. The confirm button gets a listener built with this activity, and static
 * accessors hand seven of the bound views to outside code.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.ActivityNavigator;
import unnamed.TMTXyhqcxItemOrderListener;

public class TMTXyhqcxItemActivity extends AbstractActivity  {

	private TextView securityNameView;// 证券名称
	private TextView securityCodeView;// 证券代码
	private TextView reportQtyView;// 报数数量
	private TextView reportPriceView;// 报价
	private TextView designatedNoView;// 约定号
	private TextView reportSeqView;// 申报序号
	private TextView custodianCodeView;
	private TextView serialNoView;// 流水号

	private TextView custodianNameView;
	private TextView contactView;// 联系电话
	private TextView reportTimeView;// 报数时间
	private TextView marketTypeView;
	private TextView seatCodeView;

	private Button confirmButton;

	private int selectedRow = -1;
	private int pendingRow = -1;
	private int savedRow = -1;
	private int tempRow = -1;
	private int lastRow = -1;
	private int firstRow = -1;
	private int secondRow = -1;
	private int thirdRow = -1;
	private int fourthRow = -1;
	private int fifthRow = -1;
	private int sixthRow = -1;
	private int seventhRow = -1;

	/**
	 * Built during field initialization, before any view exists, so it holds only the activity
	 * reference; bindViews attaches it to the button.
	 */
	private View.OnClickListener confirmClickListener = new TMTXyhqcxItemOrderListener(this);

	/**
	 * Binds every detail view and the confirm button; it must run after
	 * setContentView, or each lookup returns null and the setOnClickListener call throws.
	 */
	private void bindViews() {
		securityCodeView = (TextView) this
				.findViewById(R.id.tmt_detail_yxzqdm);
		securityNameView = (TextView) this
				.findViewById(R.id.tmt_detail_yxzqmc);
		designatedNoView = (TextView) this
				.findViewById(R.id.tmt_detail_yxzdydh);
		seatCodeView = (TextView) this
				.findViewById(R.id.tmt_detail_yxxwdm);
		reportPriceView = (TextView) this
				.findViewById(R.id.tmt_detail_yxsbjg);
		reportQtyView = (TextView) this
				.findViewById(R.id.tmt_detail_yxsbsl);
		marketTypeView = (TextView) this
				.findViewById(R.id.tmt_detail_yxmmlb);
		serialNoView = (TextView) this
				.findViewById(R.id.tmt_detail_yxlsh);
		reportTimeView = (TextView) this
				.findViewById(R.id.tmt_detail_yxsbsj);
		reportSeqView = (TextView) this
				.findViewById(R.id.tmt_detail_yxsbxh);
		custodianCodeView = (TextView) this
				.findViewById(R.id.tmt_detail_yxyhdm);
		custodianNameView = (TextView) this
				.findViewById(R.id.tmt_detail_yxyhmc);
		contactView = (TextView) this
				.findViewById(R.id.tmt_detail_yxlxfs);
		confirmButton = (Button) findViewById(R.id.confirmtradebtn);
		confirmButton.setOnClickListener(confirmClickListener);
	}

	/** 协议行情和委托查询的列, 与详细信息中显示各列的视图 */
	private static final String[] ROW_KEYS = { "stock_code", "stock_name", "agreement_no", "seat_no", "entrust_price",
			"entrust_amount", "bs_name", "entrust_no", "stock_account" };
	/**
	 * Must stay index-aligned with ROW_KEYS and at least as long, since showRow walks
	 * ROW_KEYS.length; for example index 4 pairs "entrust_price" with the report price view. The
	 * serial number, report time, custodian name and contact views have no entry here, so showRow
	 * leaves their layout text as it is.
	 */
	private static final int[] ROW_VIEWS = { R.id.tmt_detail_yxzqdm, R.id.tmt_detail_yxzqmc, R.id.tmt_detail_yxzdydh,
			R.id.tmt_detail_yxxwdm, R.id.tmt_detail_yxsbjg, R.id.tmt_detail_yxsbsl, R.id.tmt_detail_yxmmlb,
			R.id.tmt_detail_yxsbxh, R.id.tmt_detail_yxyhdm };

	/**
	 * 把列表中点中的那一行(dataset_index)填入详细信息
	 */
	public static void showRow(Activity activity) {
		// A missing "dataset_index" extra falls back to 0, the first stored packet. The activity
		// passed in must already show a layout holding all nine ids, or findViewById yields null
		// and setText throws.
		TablePacket row = ActivityNavigator.getPacket(activity.getIntent().getIntExtra("dataset_index", 0));
		for (int i = 0; i < ROW_KEYS.length; i++)
			((TextView) activity.findViewById(ROW_VIEWS[i])).setText(row.getInfoByParam(ROW_KEYS[i]));
	}

	/**
	 * These static accessors read fields that bindViews fills, so they return null until
	 * initContent has run.
	 */
	public static TextView getMarketTypeView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.marketTypeView;
	}

	public static TextView getSecurityNameView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.securityNameView;
	}

	public static TextView getSecurityCodeView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.securityCodeView;
	}

	public static TextView getReportQtyView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.reportQtyView;
	}

	public static TextView getReportPriceView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.reportPriceView;
	}

	public static TextView getDesignatedNoView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.designatedNoView;
	}

	public static TextView getSeatCodeView(
			TMTXyhqcxItemActivity paramTMTXyhqcxItemActivity) {
		return paramTMTXyhqcxItemActivity.seatCodeView;
	}

	@Override
	public void initContent(Bundle paramBundle) {
		// Order matters: views exist only after setContentView, and showRow writes into views, so
		// layout, binding and filling must run in this sequence.
		setContentView(R.layout.trade_thirdmarket_xyhqcx_detail_activity);
		bindViews();
		showRow(this);
	}

	@Override
	public CharSequence getAppTitle() {
		// The title comes from a string resource, so it follows the device locale.
		return this.getResources().getString(R.string.tmt_xyhqcx_title_detail);
	}
}
