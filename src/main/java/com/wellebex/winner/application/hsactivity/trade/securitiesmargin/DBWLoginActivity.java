/*
 * Collects a password for a margin login (MarginLoginPacket). The dbw_login intent extra picks one
 * of two titles. initContent reads that flag, inflates the layout, wires the OK button to
 * DBWLoginClickListener, and fills in the client id and current trade tab from the
 * WinnerApplication service manager. DBWLoginClickListener and DBWLoginHandler live outside the
 * class, so static accessors hand them the password field, progress dialog, login packet, login
 * count and trade config.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.DBWLoginClickListener;
import unnamed.DBWLoginHandler;
import unnamed.TabInfo;

public class DBWLoginActivity extends AbstractActivity
{
	private EditText passwordEt;
	private TextView clientIdText;// 交易帐号
	private Button okButton;
	/**
	 * Read from the dbw_login extra in initContent; it decides which of the two titles getAppTitle
	 * returns.
	 */
	private boolean dbwLogin = false;
	private int loginCount = 0;
	private TabInfo tradeConfig;
	private ProgressDialog progressDialog;

	private MarginLoginPacket loginPacket;

	private void initViews()
	{
		clientIdText = (TextView) findViewById(R.id.clientID);
		passwordEt = (EditText) findViewById(R.id.passwordet);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(clickListener);
		
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		// The extra defaults to true when absent, so a plain launch gets the first title.
		dbwLogin = getIntent().getBooleanExtra("dbw_login", true);

		setContentView(R.layout.trade_securitiesmargin_dbwlogin_activity);
		initViews();
		// initTradeConfig writes into clientIdText, so initViews must run first.
		initTradeConfig();
	}

	@Override
	public CharSequence getAppTitle()
	{
		if (dbwLogin)
			return getResources().getString(R.string.rr_tjdbw);
		else
			return getResources().getString(R.string.rr_fhdbw);
	}

	private void initTradeConfig()
	{
		// 交易帐号显示
		if (WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("client_id") != null)
		{
			// Only a non-null client_id is shown; otherwise the field keeps the text from the
			// layout.
			setClientIdText(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("client_id"));
		}

		// 判断是否有交易服务
		if (WinnerApplication.getInstance().getServiceManager().getTabs().size() == 0)
		{
			// With no trade tabs configured, the message is shown and the activity finishes, and
			// tradeConfig stays null.
			showMessage("未配置交易！");
			this.finish();
		}
		else
		{
			// tradeConfig is the current page's tab, and outside code reads it through
			// getTradeConfig.
			tradeConfig = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTab();
		}

	}

	private void setClientIdText(String string)
	{
		this.clientIdText.setText(string);
	}

	/**
	 * Field initialisers run before initContent, so the listener exists when initViews
	 * attaches it.
	 */
	private View.OnClickListener clickListener = new DBWLoginClickListener(this);

	/**
	 * DBWLoginHandler is built with this activity, so it can reach the private state through the
	 * static accessors below.
	 */
	public Handler handler = new DBWLoginHandler(this);

	/**
	 * Each static accessor takes the activity as an argument, so DBWLoginClickListener and
	 * DBWLoginHandler can read or write its private fields. The setters return the value they
	 * store.
	 */
	public static ProgressDialog getProgressDialog(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.progressDialog;
	}

	public static EditText getPasswordEt(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.passwordEt;
	}

	public static ProgressDialog setProgressDialog(DBWLoginActivity dbwloginactivity,
			ProgressDialog progressdialog)
	{
		return dbwloginactivity.progressDialog = progressdialog;
	}

	public static int setLoginCount(DBWLoginActivity dbwloginactivity, int i)
	{
		return dbwloginactivity.loginCount = i;
	}

	public static boolean isDbwLogin(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.dbwLogin;
	}

	public static TextView getClientIdText(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.clientIdText;
	}

	public static TabInfo getTradeConfig(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.tradeConfig;
	}

	public static MarginLoginPacket setLoginPacket(DBWLoginActivity dbwloginactivity, MarginLoginPacket marginloginpacket)
	{
		return dbwloginactivity.loginPacket = marginloginpacket;
	}

	public static MarginLoginPacket getLoginPacket(DBWLoginActivity dbwloginactivity)
	{
		return dbwloginactivity.loginPacket;
	}

}
