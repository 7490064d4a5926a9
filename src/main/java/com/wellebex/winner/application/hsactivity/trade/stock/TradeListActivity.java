/*
 * Base class for the trade list screens. initContent sets up the list, finds the three header
 * labels and then calls the subclass's checkListView, which sends a request. The reply is handled
 * by handleResult, which subclasses override to accept their own function id, and rows go to
 * showResult. showResult builds the column headings from the query's short titles and picks a row
 * view class from the concrete subclass. A row click opens detailActivity with that row's packet,
 * or shows the row in a dialog when detailActivity is null.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

import unnamed.ActivityNavigator;
import unnamed.DataSetTableAdapter;
import unnamed.TradeListDialogListener;
import unnamed.TradeListHandler;
import unnamed.ViewFactory;

public abstract class TradeListActivity extends AbstractListActivity
{
	/**
	 * Three labels, one for each pair of columns; subclasses may replace them after
	 * super.initContent.
	 */
	protected TextView[] headerLabels;

	/**
	 * The base handleResult accepts only replies with this function id; it stays 0 unless a
	 * subclass sets it.
	 */
	protected int expectedFunctionId;

	protected int titleId;

	/**
	 * Passed to the detail screen as "mxtitle" only when it is non-null and non-empty.
	 */
	protected String detailTitle;

	/**
	 * Sent to the detail screen as the "tid" extra; a value of 0 is replaced when a row is
	 * clicked.
	 */
	protected int detailTitleId;

	/**
	 * Replies are delivered here; subclasses pass it to RequestHelper so that they reach
	 * handleResult.
	 */
	protected Handler messageHandler = new TradeListHandler(this);

	/**
	 * When null, a row click shows a dialog instead of starting another activity.
	 */
	protected Class<?> detailActivity = null;

	/** 可撤单 */
	protected boolean withdrawable = false;

	protected int sortIndex = 0;

	/**
	 * Sends the list request; initContent calls it at the end, so subclass fields used by it must
	 * be set before super.initContent returns.
	 */
	protected abstract boolean checkListView();

	public String getActionTitle()
	{
		return null;
	}

	public View.OnClickListener getButtonListener()
	{
		return null;
	}

	@Override
	public void initContent(Bundle bundle)
	{
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		getListView().setScrollingCacheEnabled(true);
		getListView().setScrollContainer(true);
		// Created here with three slots, one for each pair of columns that showResult fills.
		headerLabels = new TextView[3];
		headerLabels[0] = (TextView) findViewById(R.id.tablethlabel1);
		headerLabels[1] = (TextView) findViewById(R.id.tablethlabel2);
		headerLabels[2] = (TextView) findViewById(R.id.tablethlabel3);

		// Comes last so that the list and header labels already exist when a reply is displayed.
		checkListView();
	}

	public void handleResult(Message message)
	{
		INetworkEvent e = (INetworkEvent) message.obj;
		if (e.getReturnCode() != 0)
		{
			hideLoadingDialog();
			Toast.makeText(this, e.getErrorInfo(), Toast.LENGTH_SHORT).show();
			return;
		}

		int functionId = e.getFunctionId();
		byte[] data = e.getMessageBody();
		// Unlike the subclass versions, the dialog is hidden before the body and function id are
		// checked, so it does not stay up for a reply that is ignored.
		hideLoadingDialog();

		if (data == null || functionId != expectedFunctionId)
		{
			return;
		}

		TradeQuery tq = new TradeQuery(data);
		// Copies the reply's function id onto the parsed query.
		tq.setFunctionId(functionId);
		if (tq == null || tq.getAnsDataObj() == null)
		{
			return;
		}
		else if (tq.getRowCount() == 0)
		{
			showMessage("没有记录!");
		}
		else
		{
			showResult(tq);
		}
	}

	@Override
	public void onListItemClicked(ListView listView, View v, int position, long id)
	{
		super.onListItemClicked(listView, v, position, id);
		if (detailActivity == null)
		{
			// 如果不存在对应的activity使用对话框显示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getAppTitle());
			builder.setPositiveButton("返回", new TradeListDialogListener(this));
			ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.winner_detail_activity, null);
			layout.findViewById(R.id.context_menu_ll).setVisibility(View.GONE);

			ListView listView1 = (ListView) layout.findViewById(android.R.id.list);
			listView1.setFocusable(false);
			builder.setView(layout);
			// Every row view must be a DataSetTableView, because its packet holds the whole result
			// set.
			DataSetTableView positionStockView = (DataSetTableView) v;
			TradeQuery tq = (TradeQuery) positionStockView.getPacket();
			// Points the shared query at the clicked row so that the view factory shows that row's
			// fields.
			tq.setIndex(position);
			listView1.setAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), tq));
			builder.show();
		}
		else
		{
			// A zero title id is replaced with R.id.title_text before it is sent as "tid".
			if (detailTitleId == 0)
				detailTitleId = R.id.title_text;

			DataSetTableView positionStockView = (DataSetTableView) v;
			Intent intent = new Intent();
			if (detailTitle != null && detailTitle.length() > 0)
				intent.putExtra("mxtitle", detailTitle);
			intent.putExtra("dataset_index", position);
			intent.putExtra("tid", detailTitleId);
			intent.putExtra("withdrawable", withdrawable);
			intent.setClass(this, detailActivity);

			// Passes the clicked row's packet along with the intent, and "dataset_index" tells the
			// detail screen which row to show.
			ActivityNavigator.startWithPacket(this, positionStockView.getPacket(), intent);
		}
	}

	public void showResult(TradeQuery tq)
	{
		// Seven slots filled with empty strings, so missing titles print as blanks; only the first
		// six appear in the headers.
		String[] titles = { "", "", "", "", "", "", "" };
		int[] indixes = tq.getListIndexs();

		if (indixes != null)
		{
			// Stops at whichever is shorter, the index list or the seven slots, so extra indexes
			// are ignored.
			for (int i = 0; i < indixes.length && i < titles.length; i++)
				titles[i] = tq.getShortTitle(indixes[i]);

			headerLabels[0].setText(titles[0] + "/" + titles[1]);
			headerLabels[1].setText(titles[2] + "/" + titles[3]);
			headerLabels[2].setText(titles[4] + "/" + titles[5]);
			// A heading ending in a lone slash has its slash removed. For example, with titles A,
			// B and C the labels are "A/B", "C/" and "/": "C/" has its last index 1 equal to the
			// slash index 1, so it becomes "C"; "/" becomes ""; "A/B" has last index 2 and slash
			// index 1, so it stays.
			for (TextView textView : headerLabels)
			{
				String stringValue = textView.getText().toString();
				int sx = stringValue.length() - 1;
				int lx = stringValue.indexOf("/");
				if (sx == lx)
				{
					stringValue = stringValue.substring(0, stringValue.indexOf("/"));
					textView.setText(stringValue);
				}
			}
		}
		else
			showMessage("标题信息返回异常");

		if (tq == null || tq.getRowCount() < 0)
		{
		}
		else if (this instanceof FuturesChaCheWeiTuo || this instanceof STWithdrawActivity)
		{
			DataSetTableAdapter cta = new DataSetTableAdapter<SixInfoButtonViewBsName>(getApplicationContext(),
					SixInfoButtonViewBsName.class);
			cta.setPacketWithClick(tq, getButtonListener(), getActionTitle());
			setListAdapter(cta);
		}
		else if (this instanceof FuturesChiCangActivity)
		{
			DataSetTableAdapter cta = new DataSetTableAdapter<SixInfoButtonViewIncome>(getApplicationContext(),
					SixInfoButtonViewIncome.class);
			cta.setPacketWithClick(tq, getButtonListener(), getActionTitle());
			setListAdapter(cta);
		}
		else if (this instanceof STChiCangActivity)
		{
			DataSetTableAdapter cta = new DataSetTableAdapter<SixInfoViewIncome>(getApplicationContext(),
					SixInfoViewIncome.class);
			cta.setPacket(tq);
			setListAdapter(cta);
		}
		else
		{
			DataSetTableAdapter cta = new DataSetTableAdapter<SixInfoViewBsName>(getApplicationContext(),
					SixInfoViewBsName.class);
			cta.setPacket(tq);
			setListAdapter(cta);
		}
	}

	@Override
	public CharSequence getAppTitle()
	{
		// A zero id falls back to the base title (the app name).
		if (titleId == 0)
		{
			return super.getAppTitle();
		}
		// Otherwise the string resource is read each time the title is requested.
		return getResources().getString(titleId);
	}
}
