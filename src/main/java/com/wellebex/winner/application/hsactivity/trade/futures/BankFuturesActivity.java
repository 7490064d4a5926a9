/*
 * Shows a bank–futures transfer form whose direction comes from the launching intent's "key_bank"
 * extra, defaulting to bank-to-futures. On start it builds the currency and bank spinners,
 * requests the account's bank list through a Handler, and binds a custom keyboard to the password
 * and amount fields. Each bank row's "|"-separated flags are turned by parseSelection into a mode
 * 0–7, and updateRowVisibility uses that mode to show or hide the two password rows. Listener and
 * handler objects are built with this activity, and its state is exposed through the static
 * get/set methods at the end.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.BankFuturesDialogListener;
import unnamed.BankFuturesDismissListener;
import unnamed.BankFuturesHandler;
import unnamed.BankFuturesSpinnerListener;
import unnamed.BankFuturesTransferClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

/**
 * 银期转账
 * 
 */
public class BankFuturesActivity extends AbstractActivity {

	// 资金账户
	private String fundAccount;
	
	/**
	 * True for bank-to-futures, which uses modes 0–3, and false for futures-to-bank, which uses
	 * modes 4–7; initContent overwrites it from the intent before any view is set up.
	 */
	private boolean bankToFutures = false;
	
	private EditText bankPassword; // 银行密码
	private EditText securitiesPassword; // 期货账户密码
	private EditText balanceInput; // 划转金额
	
	private Spinner bankSpinner; // 选择银行
	
	private Spinner moneyTypeSpinner; // 币种
	
	private Button submitButton; // 确认按钮
	
	private TableRow bankPwdRow;
	private TableRow securitiesPwdRow;

	/**
	 * Password mode produced by parseSelection: 0–3 apply when bankToFutures is true and 4–7 when
	 * it is false. It only changes the screen once updateRowVisibility runs.
	 */
	private int selectionMode;

	/**
	 * Currency codes in the same order as the currency spinner's labels, so spinner position 1
	 * ("美元") maps to code "1".
	 */
	private List<String> moneyTypeCodes = null;
	
	DialogInterface.OnClickListener dialogListener = new BankFuturesDialogListener(this);

	private String[] bankNames;
	/**
	 * Rows from the bank account query. Null means not loaded yet, which makes loadBankList send
	 * the request; an empty array means the account has no transfer banks. Column 0 holds the bank
	 * name shown in the spinner.
	 */
	private String[][] bankInfos;
	private String[] accountNames;
	private String[] accountCodes;

	ScrollView scrollView;
	
	/**
	 * Shows or hides the bank and futures password rows for the current selectionMode. A mode from
	 * the other direction's range, for example 5 while bankToFutures is true, matches no branch
	 * and leaves both rows as they were.
	 */
	private void updateRowVisibility() {
		// 银行转期货
		if (bankToFutures) {
			if (selectionMode == 1) {
				// 显示银行密码
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
			} else if (selectionMode == 2) {
				// 显示期货账户密码
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (selectionMode == 3) {
				// 显示期货账户密码和银行密码
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (selectionMode == 0) {
				// 不显示密码
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
			}
		} else {
			// 期货转银行
			if (selectionMode == 5) {
				// 显示银行密码
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
			} else if (selectionMode == 6) {
				// 显示期货账户密码
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (selectionMode == 7) {
				// 显示期货账户密码和银行密码
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (selectionMode == 4) {
				// 不显示密码
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Turns the selected bank's "|"-separated flags into a mode. Bank-to-futures reads fields 0
	 * and 1 (bank password, futures password) and futures-to-bank reads fields 2 and 3, so
	 * "1|0|0|1" gives 1 inbound and 6 outbound. Null or empty input, or flags matching no branch,
	 * leave 0. A string with too few fields for the direction throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int parseSelection(String selectedBank) {
		int selection = 0;
		if (!TextUtils.isEmpty(selectedBank)) {
			// 以"|"分隔的标志位
			String flags[] = selectedBank.split("\\|");
			
			if (bankToFutures) {
				if (flags[0].equals("0") && flags[1].equals("0")) {
					selection = 0; // 不显示密码
				} else if (flags[0].equals("1") && flags[1].equals("0")) {
					selection = 1; // 显示银行密码
				} else if (flags[0].equals("0") && flags[1].equals("1")) {
					selection = 2; // 显示期货账户密码
				} else if (flags[0].equals("1") && flags[1].equals("1")) {
					selection = 3; // 显示期货账户密码和银行密码
				}
			} else { // 期货转银行
				if (flags[2].equals("0") && flags[3].equals("0")) {
					selection = 4; // 不显示密码
				} else if (flags[2].equals("1") && flags[3].equals("0")) {
					selection = 5; // 显示银行密码
				} else if (flags[2].equals("0") && flags[3].equals("1")) {
					selection = 6; // 显示期货账户密码
				} else if (flags[3].equals("1") && flags[3].equals("1")) {
					selection = 7; // 显示期货账户密码和银行密码
				}
			}
		}
		return selection;
	}

	private Handler handler = new BankFuturesHandler(this);

	/**
	 * 为输入框绑定键盘
	 */
	private void bindKeyboard() {
		// Must run after initViews, because it binds the three EditText fields found there.
		scrollView = (ScrollView) findViewById(R.id.sv);
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(scrollView);
		secondKeyboard.bindEditText(bankPassword);
		secondKeyboard.bindEditText(securitiesPassword);
		secondKeyboard.bindEditText(balanceInput);
	}

	/**
	 * 加载银行列表
	 */
	private void loadBankList() {
		// First pass, with no data yet: show the loading dialog, take the fund account from the
		// current page's user fields, and send the bank query with this activity's handler. A
		// later call, after setBankRows has stored the rows, fills the spinner instead.
		if (bankInfos == null) {
			showLoadingDialog();
			fundAccount = WinnerApplication.getInstance()
					.getServiceManager().getCurrentPage().getUserFields().get("fund_account");
			RequestHelper.queryBankAccount(2, handler);
		} else {
			// An empty result shows an alert whose only button, "关闭", uses the dismiss listener.
			if (bankInfos.length == 0) {
				warningTitle = "您没有银期转账相关银行！请确认";
				new AlertDialog.Builder(this).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new BankFuturesDismissListener(this)).setTitle(
						"银期转账").setMessage(warningTitle).show();
			} else {
				String[] typeInfos;
				// The set collapses a bank that appears on several rows into one spinner entry.
				// Spinner order therefore follows the HashSet's iteration order, not the query's
				// row order.
				Set<String> banks = new HashSet<String>(); // 银行列表
				for (String[] info : bankInfos) {
					typeInfos = info;

					// add to bank list
					banks.add(typeInfos[0]);
				}
				
				// put bank list into spinner
				CharSequence[] items = new CharSequence[banks.size()];
				int index = 0;
				Iterator<String> iterator = banks.iterator();
				while (iterator.hasNext()) {
					String string = iterator.next();
					items[index++] = string;
				}
				
				ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
						this, android.R.layout.simple_spinner_item, items);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				bankSpinner.setAdapter(adapter);
			}
		}
	}
	
	/**
	 * Looks up every widget, installs the fixed three-currency adapter with its code list, and
	 * attaches the bank-selection and submit listeners. loadBankList and bindKeyboard depend on
	 * the fields set here.
	 */
	private void initViews() {
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		// 设置货币类型
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this,
				android.R.layout.simple_spinner_item,
				new CharSequence[] {
						"人民币",
						"美元",
						"港币", });
		moneyTypeCodes = new ArrayList<String>();
		moneyTypeCodes.add("0");
		moneyTypeCodes.add("1");
		moneyTypeCodes.add("2");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneyTypeSpinner.setAdapter(adapter);
		
		// 密码输入框
		bankPassword = (EditText) findViewById(R.id.bankpwd);
		securitiesPassword = (EditText) findViewById(R.id.securitiespwd);
		bankPwdRow = (TableRow) findViewById(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findViewById(R.id.securitiespwdRow);
		
		// 划转金额
		balanceInput = (EditText) findViewById(R.id.balance);
		
		bankSpinner = ((Spinner) findViewById(R.id.bankTypeSpinner));
		bankSpinner.setOnItemSelectedListener(new BankFuturesSpinnerListener(
				this));
		
		submitButton = (Button) findViewById(R.id.submit_ok_button);

		submitButton
				.setOnClickListener(new BankFuturesTransferClickListener(this));
	}

	@Override
	public void initContent(Bundle paramBundle) {
		Intent intent = this.getIntent();
		// Read before any view is built, so getAppTitle and the password modes see the right
		// direction; a missing extra means bank-to-futures.
		bankToFutures = intent.getBooleanExtra("key_bank", true);
		
		setContentView(R.layout.trade_bank_activity);
		initViews();
		
		// Sends the bank query on first entry; once rows are present it needs bankSpinner from
		// initViews.
		loadBankList();
		
		bindKeyboard();
		
		setupContextMenu(null);
	}
	
	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return this.dialogListener;
	}
	
	@Override
	public CharSequence getAppTitle() {
		if (bankToFutures) {
			return getResources().getString(R.string.fft_banktofutures);
		} else {
			return getResources().getString(R.string.fft_futurestobank);
		}
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesBankMenuItems(bankToFutures);
	}

	public static String getFundAccount(BankFuturesActivity activity) {
		return activity.fundAccount;
	}

	public static boolean isTransferIn(BankFuturesActivity activity) {
		return activity.bankToFutures;
	}

	public static int getTransferMode(BankFuturesActivity activity) {
		return activity.selectionMode;
	}

	/**
	 * Stores the mode and returns it; refreshPasswordMode must still be called to update the rows.
	 */
	public static int setTransferMode(BankFuturesActivity activity, int mode) {
		return activity.selectionMode = mode;
	}

	public static int parseSelection(BankFuturesActivity activity, String selectedBank) {
		return activity.parseSelection(selectedBank);
	}

	public static void refreshPasswordMode(BankFuturesActivity activity) {
		activity.updateRowVisibility();
	}

	/**
	 * Re-enters loadBankList. Once setBankRows has stored a non-null array, this fills the spinner
	 * or shows the empty-bank alert instead of querying again.
	 */
	public static void onBankDataLoaded(BankFuturesActivity activity) {
		activity.loadBankList();
	}

	public static EditText getBankPasswordEdit(BankFuturesActivity activity) {
		return activity.bankPassword;
	}

	public static EditText getFundPasswordEdit(BankFuturesActivity activity) {
		return activity.securitiesPassword;
	}

	public static EditText getAmountEdit(BankFuturesActivity activity) {
		return activity.balanceInput;
	}

	public static Spinner getBankSpinner(BankFuturesActivity activity) {
		return activity.bankSpinner;
	}

	public static Spinner getCurrencySpinner(BankFuturesActivity activity) {
		return activity.moneyTypeSpinner;
	}

	public static List<String> getMoneyTypeCodes(BankFuturesActivity activity) {
		return activity.moneyTypeCodes;
	}

	public static String[][] getBankRows(BankFuturesActivity activity) {
		return activity.bankInfos;
	}

	/**
	 * Storing null here makes the next loadBankList send the query again.
	 */
	public static String[][] setBankRows(BankFuturesActivity activity, String[][] rows) {
		return activity.bankInfos = rows;
	}

	public static String[] getBankNames(BankFuturesActivity activity) {
		return activity.bankNames;
	}

	public static String[] setBankNames(BankFuturesActivity activity, String[] names) {
		return activity.bankNames = names;
	}

	public static String[] setAccountNames(BankFuturesActivity activity, String[] names) {
		return activity.accountNames = names;
	}

	public static String[] getAccountCodes(BankFuturesActivity activity) {
		return activity.accountCodes;
	}

	public static String[] setAccountCodes(BankFuturesActivity activity, String[] codes) {
		return activity.accountCodes = codes;
	}

	public static Handler getTransferHandler(BankFuturesActivity activity) {
		return activity.handler;
	}
}
