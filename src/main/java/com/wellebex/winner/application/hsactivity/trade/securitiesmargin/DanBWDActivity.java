/*
 * Runs a margin form that moves a stock holding, titled and flagged by the dbw intent extra. The
 * user picks a holder account from a spinner built from the current page's table: row 0 holds
 * market codes and row 1 holds accounts. The user also types a stock code, an amount, and the fund
 * account, holder account and seat fields sent as the Df values. StockCodeWatcher,
 * DanBWDClickListener and DanBWDResponseHandler live outside the class and reach its private state
 * and methods through the static bridge methods. Submit and freeze both validate with checkInputs
 * before sending a packet, and the shared handler receives each reply.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.Map;

import unnamed.DanBWDClickListener;
import unnamed.DanBWDResponseHandler;
import unnamed.InputValidatorWatcher;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockCodeWatcher;

public class DanBWDActivity extends AbstractActivity
{
	private TextView nameTv;
	private Spinner stockAccountSpinner;
	private EditText fundAccountEt;
	private EditText stockAccountEt;
	private EditText seatNoEt;
	private EditText codeEt;
	private EditText amountEt;
	private Button okButton;

	/**
	 * Null until a lookup stores a result, and set back to null for a rejected kind; submitSubmit
	 * refuses to send while it is null.
	 */
	private StockInfo stockInfo;
	/**
	 * Set from outside through setExchangeType. It picks the spinner row in selectExchangeType and
	 * is copied into every query and packet.
	 */
	private String exchangeType;

	/**
	 * From the dbw extra, defaulting to false. It chooses the title, the wording of the holding
	 * alert, and whether a submit carries gh type 1 or 2.
	 */
	private boolean dbw = false;
	private Map<String, String> extraParams = null;
	/**
	 * Set to true when submitSubmit has to fetch holder accounts first; each submitSubmit resets
	 * it.
	 */
	private boolean accountsQueryPending = false;
	/**
	 * Starts true; outside code reads it through isStockLookupEnabled.
	 */
	private boolean stockLookupEnabled = true;
	/**
	 * seatNo and serialNo are filled from outside through their setters. A submit adds serialNo
	 * only when it holds non-blank text.
	 */
	private String seatNo;
	private String serialNo;
	/**
	 * Result of the last checkInputs; false until every field passes.
	 */
	private boolean inputsValid = false;

	private View.OnClickListener clickListener = new DanBWDClickListener(this);

	private Handler handler = new DanBWDResponseHandler(this);

	/**
	 * The static methods from here on give the listener, the response handler and StockCodeWatcher
	 * access to private fields and methods. The setters return the value they store.
	 */
	public static boolean isStockLookupEnabled(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.stockLookupEnabled;
	}

	public static EditText getCodeEt(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.codeEt;
	}

	public static Handler getHandler(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.handler;
	}

	public static TextView getNameTv(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.nameTv;
	}

	public static void handleStockInfo(DanBWDActivity paramDanBWDActivity, StockInfo paramStockInfo)
	{
		paramDanBWDActivity.handleStockInfo(paramStockInfo);
	}

	public static boolean isAccountsQueryPending(
			DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.accountsQueryPending;
	}

	public static boolean isDbw(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.dbw;
	}

	public static StockInfo getStockInfo(DanBWDActivity paramDanBWDActivity)
	{
		return paramDanBWDActivity.stockInfo;
	}

	public static void loadStockAccounts(
			DanBWDActivity paramDanBWDActivity,
			boolean paramBoolean)
	{
		paramDanBWDActivity.loadStockAccounts(paramBoolean);
	}

	public static void queryAssure(DanBWDActivity paramDanBWDActivity, String paramString)
	{
		paramDanBWDActivity.queryAssure(paramString);
	}

	public static String setExchangeType(DanBWDActivity paramDanBWDActivity,
			String paramString)
	{
		return paramDanBWDActivity.exchangeType = paramString;
	}

	public static String setSeatNo(
			DanBWDActivity paramDanBWDActivity,
			String paramString)
	{
		return paramDanBWDActivity.seatNo = paramString;
	}

	public static String setSerialNo(
			DanBWDActivity paramDanBWDActivity,
			String paramString)
	{
		return paramDanBWDActivity.serialNo = paramString;
	}

	public static void showHoldingAlert(
			DanBWDActivity paramDanBWDActivity,
			boolean paramBoolean,
			String paramString1,
			String paramString2)
	{
		paramDanBWDActivity.showHoldingAlert(paramBoolean, paramString1, paramString2);
	}

	/**
	 * Static so it can be shown over any activity. The dialog can't be dismissed with Back, and
	 * its only button is an OK with no action.
	 */
	public static void showWarningDialog(Activity paramActivity,
			String paramString)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				paramActivity);
		localBuilder.setTitle("温馨提示");
		localBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
				null);
		localBuilder.setCancelable(false);
		localBuilder.setMessage(paramString);
		localBuilder.show();
	}

	private void clearAmount()
	{
		this.amountEt.setText("");
	}

	/**
	 * Clears the name, code and amount but leaves the account fields filled, so they carry over to
	 * the next entry.
	 */
	private void clearInputs()
	{
		this.nameTv.setText("");
		this.codeEt.setText("");
		this.amountEt.setText("");
	}

	/**
	 * Stores the lookup result and syncs the form. A code with no quote gets a message and a new
	 * StockInfo holding only that code, so a submit can still go ahead. A result whose kind is 0
	 * gets a message and leaves stockInfo null.
	 */
	private void handleStockInfo(StockInfo paramStockInfo)
	{
		this.stockInfo = paramStockInfo;
		String code = this.codeEt.getText().toString();
		// The spinner follows exchangeType, which must already be set for this code.
		selectExchangeType(code);
		this.amountEt.setText("");
		clearAmount();
		if (this.stockInfo == null)
		{
			this.nameTv.setText("");
			showMessage("股票代码在行情服务器中不存在,请确认!");
			this.stockInfo = new StockInfo();
			this.stockInfo.setStockCode(code);
		}
		else
		{
			this.nameTv.setText(this.stockInfo.getStockName());
			if (this.stockInfo.getKind() == 0)
			{
				showMessage("指数不能进行买卖,请重新输入!");
				this.stockInfo = null;
				clearAmount();
			}
		}
	}

	private void bindViews()
	{
		this.stockAccountSpinner = ((Spinner) findViewById(R.id.myStockAccountSp));
		this.nameTv = ((TextView) findViewById(R.id.name_tv));
		this.codeEt = ((EditText) findViewById(R.id.code_et));
		this.fundAccountEt = ((EditText) findViewById(R.id.duiFangZiJinAccount));
		this.stockAccountEt = ((EditText) findViewById(R.id.duiFangGuDongAccount));
		this.seatNoEt = ((EditText) findViewById(R.id.duiFangXiWei));
		this.amountEt = ((EditText) findViewById(R.id.shuLiang));
		this.okButton = ((Button) findViewById(R.id.ok_button));
	}

	private void initInputs()
	{
		// true lets a missing account table trigger a holder query to the server.
		loadStockAccounts(true);
		// 交易帐号显示
		this.fundAccountEt.setText((CharSequence) WinnerApplication.getInstance().getServiceManager().getCurrentPage()
				.getUserFields().get("fund_account"));

		// 证券代码监听器
		InputValidatorWatcher localInputValidatorWatcher = new InputValidatorWatcher(
				1, 6);
		localInputValidatorWatcher.setListener(new StockCodeWatcher(this));
		this.codeEt.addTextChangedListener(localInputValidatorWatcher);
		this.okButton.setOnClickListener(this.clickListener);

	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		this.dbw = getIntent().getBooleanExtra("dbw", false);
		setContentView(R.layout.trade_securitiesmargin_dbw_activity);

		// The views must be looked up before initInputs uses them.
		bindViews();
		initInputs();
	}

	/**
	 * With a table, fills the spinner with one entry per column: the mapped market code from row
	 * 0, a dash, then the account from row 1, so an account A123 shows as the mapped market,
	 * "-A123". With no table and a true flag, it shows the loader and asks for holder accounts.
	 * With a false flag, the spinner stays as it was.
	 */
	private void loadStockAccounts(boolean paramBoolean)
	{
		CharSequence[][] localCharSequence = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();

		if (localCharSequence == null)
		{
			if (paramBoolean)
			{
				showLoadingDialog();
				RequestHelper.sendQueryHolder(this.handler);
			}

		}
		else
		{
			// Row 0 sets the entry count, so row 1 must have at least as many entries.
			CharSequence[] arrayOfCharSequence = new CharSequence[localCharSequence[0].length];
			for (int i = 0; i < arrayOfCharSequence.length; i++)
			{
				arrayOfCharSequence[i] = QuoteUtils.mapMarketCode(localCharSequence[0][i]).toString() + "-" + localCharSequence[1][i];
			}
			ArrayAdapter<CharSequence> localArrayAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, arrayOfCharSequence);
			localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.stockAccountSpinner.setAdapter(localArrayAdapter);
		}
	}

	/**
	 * Builds the no-holding alert for the given code and name, worded by dbw, but shows it only
	 * when the flag is false. In that case it also clears the stock inputs and puts focus back on
	 * the code field. With the flag true, nothing visible happens.
	 */
	private void showHoldingAlert(boolean paramBoolean, String paramString1, String paramString2)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		String str;
		if (this.dbw)
		{
			str = "代码为:" + paramString1 + "的股票 " + paramString2 + " 当前没有持仓,不能做担保提交!";
		}
		else
		{
			str = "代码为:" + paramString1 + "的股票 " + paramString2 + " 当前没有持仓,不能做担保返还!";
		}

		localBuilder.setTitle("温馨提示");
		localBuilder.setIcon(android.R.drawable.ic_dialog_info);
		localBuilder.setMessage(str);
		localBuilder.setNegativeButton("确定", null);
		localBuilder.setCancelable(false);
		if (!paramBoolean)
		{
			localBuilder.show();
			clearInputs();
			this.codeEt.requestFocus();
			this.codeEt.requestFocusFromTouch();
		}
	}

	/**
	 * Sends a MarginSecuAssureInfoQuery for the code under the current exchangeType; the reply
	 * goes to the shared handler while the loading dialog is up.
	 */
	private void queryAssure(String paramString)
	{
		MarginSecuAssureInfoQuery localMarginSecuAssureInfoQuery = new MarginSecuAssureInfoQuery();
		localMarginSecuAssureInfoQuery.setStockCode(paramString);
		localMarginSecuAssureInfoQuery.setExchangeType(this.exchangeType);
		showLoadingDialog();
		RequestHelper.sendMarginSecuAssureQuery(localMarginSecuAssureInfoQuery,
				this.handler);
	}

	/**
	 * The first row-0 market code equal to exchangeType wins. With no table or no match, the
	 * selection is left as it was.
	 */
	protected void selectExchangeType(String stockCode)
	{
		CharSequence[][] stockAccounts = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();// 取的是股东账号
		if (stockAccounts != null)
		{
			for (int i = 0; i < stockAccounts[0].length; i++)
			{
				if (stockAccounts[0][i].equals(this.exchangeType))
				{
					this.stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Each check shows a toast for the first empty or invalid field it finds. The outcome is kept
	 * in inputsValid, which callers check before sending.
	 */
	private void checkInputs()
	{
		// Starts false, so any early toast or return leaves it false.
		this.inputsValid = false;
		if (TextUtils.isEmpty(this.codeEt.getText()))
		{
			showToast(R.string.codeisnull);
		}
		else
		{
			String amountStr = this.amountEt.getText().toString();
			if (TextUtils.isEmpty(amountStr))
			{
				showToast(R.string.amountisnull);
			}
			else
			{
				// An amount such as "abc" fails the parse, shows the error toast and returns with
				// inputsValid still false; "100" moves on to the seat check.
				try
				{
					Double.parseDouble(amountStr);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
					showToast(R.string.amountiserror);
					return;
				}

				// The remaining checks run in the order seat, fund account, holder account, and
				// only the first empty one is reported.
				if (TextUtils.isEmpty(this.seatNoEt.getText().toString()))
				{
					showToast(R.string.dfxw_accontisnull);
				}
				else
				{

					if (TextUtils.isEmpty(this.fundAccountEt.getText().toString()))
					{
						showToast(R.string.ziJin_accountisnull);
					}
					else
					{
						if (TextUtils.isEmpty(this.stockAccountEt.getText().toString()))
						{
							showToast(R.string.dfgd_accountisnull);
						}
						else
						{
							this.inputsValid = true;
						}
					}
				}
			}
		}
	}

	private void submitSubmit()
	{
		this.accountsQueryPending = false;
		// Nothing is sent when validation fails or no stock has been resolved.
		checkInputs();
		if (!this.inputsValid)
		{
			return;
		}
		if (this.stockInfo == null)
		{
			showToast(R.string.codeisnull);
			return;
		}
		CharSequence[][] localCharSequence = WinnerApplication.getInstance().getServiceManager().getCurrentPage()
				.getTable();
		// Without the holder table no account can be picked, so the holder query is sent instead
		// of the packet and the pending flag is raised.
		if (localCharSequence == null)
		{
			this.accountsQueryPending = true;
			showLoadingDialog();
			RequestHelper.sendQueryHolder(this.handler);
		}
		else
		{
			MarginSecuCreditSubmitPacket localMarginSecuCreditSubmitPacket = new MarginSecuCreditSubmitPacket();
			// stockInfo was checked for null above, for example after an index code was entered.
			localMarginSecuCreditSubmitPacket.setStockCode(this.stockInfo
					.getStockCode());
			localMarginSecuCreditSubmitPacket.setExchangeType(this.exchangeType);
			// The spinner position indexes row 1, so spinner entries must line up with the table
			// columns as loadStockAccounts built them.
			localMarginSecuCreditSubmitPacket
					.setStockAccount(localCharSequence[1][this.stockAccountSpinner
							.getSelectedItemPosition()].toString());
			localMarginSecuCreditSubmitPacket
					.setOccurAmount(this.amountEt.getText().toString());
			// A serial number made only of spaces is left out of the packet.
			if ((this.serialNo != null) && (this.serialNo.trim().length() > 0))
			{
				localMarginSecuCreditSubmitPacket.setSerialNo(this.serialNo);
			}
			localMarginSecuCreditSubmitPacket
					.setClientId(WinnerApplication.getInstance().getServiceManager().getCurrentPage()
							.getUserFields().get("client_id"));
			localMarginSecuCreditSubmitPacket.setSeatNo(this.seatNo);
			localMarginSecuCreditSubmitPacket.setFundAccountDf(this.fundAccountEt
					.getText().toString());
			localMarginSecuCreditSubmitPacket.setStockAccountDf(this.stockAccountEt
					.getText().toString());
			localMarginSecuCreditSubmitPacket.setSeatNoDf(this.seatNoEt.getText()
					.toString());
			// dbw true sends gh type "1", otherwise "2".
			if (this.dbw)
			{
				localMarginSecuCreditSubmitPacket.setGhType("1");
			}
			else
			{
				localMarginSecuCreditSubmitPacket.setGhType("2");
			}
			showLoadingDialog();
			RequestHelper.sendMarginSecuCreditSubmit(
					localMarginSecuCreditSubmitPacket, this.handler);
		}
	}

	/**
	 * Uses the typed code rather than stockInfo, so no resolved stock is needed. It reads row 1 of
	 * the page table directly, so the holder table must already be loaded when this runs.
	 */
	private void submitFreeze()
	{
		checkInputs();
		if (!this.inputsValid)
		{
			return;
		}
		String stockAccount;

		SecuCreditFreezePacket localSecuCreditFreezePacket = new SecuCreditFreezePacket();
		localSecuCreditFreezePacket.setStockCode(this.codeEt.getText().toString());
		localSecuCreditFreezePacket.setExchangeType(this.exchangeType);
		stockAccount = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable()[1][this.stockAccountSpinner.getSelectedItemPosition()].toString();
		localSecuCreditFreezePacket.setStockAccount(stockAccount);
		localSecuCreditFreezePacket.setOccurAmount(this.amountEt.getText().toString());
		// The valid date comes from the user's init_date field, and the remark is left empty.
		localSecuCreditFreezePacket.setValidDate(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("init_date"));
		localSecuCreditFreezePacket.setRemark("");

		showLoadingDialog();
		RequestHelper.sendSecuCreditFreeze(localSecuCreditFreezePacket,
				this.handler);
	}

	public static void freeze(DanBWDActivity paramDanBWDActivity)
	{
		paramDanBWDActivity.submitFreeze();
	}

	public static void submit(DanBWDActivity paramDanBWDActivity)
	{
		paramDanBWDActivity.submitSubmit();
	}

	public static void clearInputs(DanBWDActivity paramDanBWDActivity)
	{
		paramDanBWDActivity.clearInputs();
	}

	@Override
	public CharSequence getAppTitle()
	{
		if (this.dbw)
			return getResources().getString(R.string.rr_dbwdtj);
		else
			return getResources().getString(R.string.rr_dbwdfh);
	}

}
