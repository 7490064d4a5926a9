/*
 * Runs a bank balance query screen for two trade types. On start it sends a bank-account query
 * through RequestHelper and parses the reply into bankTable, then fills the bank spinner with
 * distinct bank names. After a balance reply yields a serial number, requestBalance asks for the
 * day's flow rows, and the row whose entrust_no equals that serial supplies the balance. tradeType
 * 1 parses the QueryBankAccountPacket and StockBankAccoBalanceQuery replies, and tradeType 2
 * parses the FutsBankAccountQuery and FutsAccountBalanceQuery replies. The handler and listener
 * classes reach private state only through the static accessors at the end of the class.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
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

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BankPostBalanceFinishListener;
import unnamed.BankPostBalanceItemSelectListener;
import unnamed.BankPostBalanceSubmitListener;
import unnamed.BankPostBalanceCloseListener;
import unnamed.BankPostBalanceExitListener;
import unnamed.BankPostBalanceHandler;
import unnamed.StockKeyboard;
import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.MenuItems;

public class BankPostBalanceActivity extends AbstractActivity {

	/**
	 * One row per account reply row, with five columns: bank name, money type, bank number,
	 * account and password-requirement flag. Null means the query has not answered yet, which
	 * loadBanks uses to decide whether to send it.
	 */
	private String[][] bankTable;

	/**
	 * Filled in step with bankTable, index for index, from the same reply rows.
	 */
	private String[] bankNames;

	private String[] bankNums;

	private String[] moneyTypes;

	private String[] bankAccounts;

	private Spinner moneyTypeSpinner;

	/**
	 * Index-aligned with the money-type spinner labels, so spinner position i maps to code at
	 * index i, for example position 1 gives "1".
	 */
	private List<String> moneyTypeCodes = null;

	private Spinner bankTypeSpinner;

	private TableRow bankPwdRow, securitiesPwdRow;

	private EditText bankPwdEdit, securitiesPwdEdit;

	/**
	 * Set from a balance reply and later compared with each flow row's entrust_no. It is also
	 * shown in the notice when no matching flow row is found.
	 */
	private String serialNo;

	private Button submitButton;

	/**
	 * Read from the intent extra "keytradetype", default 1. It chooses the reply parsing branch in
	 * handleResponse and the extra menu.
	 */
	private int tradeType;

	private int statusFlag = 0;

	/**
	 * Holds the 0 to 3 code from parseBankPwdRequire that updateRowVisibility turns into row
	 * visibility. It stays 0 until setBankPwdRequire is called.
	 */
	private int bankPwdRequire = 0;

	/**
	 * Passed to every RequestHelper call, so all replies come back through this activity's
	 * handler.
	 */
	private Handler handler = new BankPostBalanceHandler(this);

	private void initViews() {
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		// The three labels here line up with the three codes added to moneyTypeCodes below; the
		// two lists must keep the same order and length.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, new CharSequence[] { "人民币", "美元", "港币" });

		moneyTypeCodes = new ArrayList<String>();
		moneyTypeCodes.add("0");
		moneyTypeCodes.add("1");
		moneyTypeCodes.add("2");

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneyTypeSpinner.setAdapter(adapter);

		bankPwdEdit = (EditText) findViewById(R.id.bankpwd);
		securitiesPwdEdit = (EditText) findViewById(R.id.securitiespwd);

		bankPwdRow = (TableRow) findViewById(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findViewById(R.id.securitiespwdRow);

		// The balance row of the shared layout stays hidden; balances are shown in dialogs
		// instead.
		findViewById(R.id.balanceRow).setVisibility(View.GONE);

		bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		bankTypeSpinner.setOnItemSelectedListener(new BankPostBalanceItemSelectListener(this));
		submitButton = (Button) findViewById(R.id.submit_ok_button);
		submitButton.setOnClickListener(new BankPostBalanceSubmitListener(this));
	}

	/**
	 * 根据密码要求显示银行密码行和证券密码行
	 */
	private void updateRowVisibility() {
		// Any value outside 0 to 3 leaves both rows as they were.
		if (bankPwdRequire == 0) {
			securitiesPwdRow.setVisibility(View.GONE);
			bankPwdRow.setVisibility(View.GONE);
		} else if (bankPwdRequire == 1) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.GONE);
		} else if (bankPwdRequire == 2) {
			bankPwdRow.setVisibility(View.GONE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
		} else if (bankPwdRequire == 3) {
			bankPwdRow.setVisibility(View.VISIBLE);
			securitiesPwdRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 解析以"|"分隔的密码要求标志，第5位对应银行密码，第6位对应证券密码
	 * 
	 * @param flag
	 *            密码要求标志
	 * @return 0：都不需要 1：只需银行密码 2：只需证券密码 3：两者都需要
	 */
	private int parseBankPwdRequire(String flag) {
		// Defaults to 0, so a null or empty flag asks for no password.
		int index = 0;
		if (!TextUtils.isEmpty(flag)) {
			// split takes a regex, so the pipe is escaped; fields 4 and 5 are zero-based. For
			// example "a|b|c|d|1|0" gives 1 and "a|b|c|d|1|1" gives 3, while any value other than
			// "0" or "1" in those fields falls through and gives 0.
			String[] status = flag.split("\\|");
			if (status[4].equals("0") && status[5].equals("0")) {
				index = 0;
			} else if (status[4].equals("1") && status[5].equals("0")) {
				index = 1;
			} else if (status[4].equals("0") && status[5].equals("1")) {
				index = 2;
			} else if (status[4].equals("1") && status[5].equals("1")) {
				index = 3;
			}
		}
		return index;
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bank_activity);

		// Must be read before initViews and loadBanks, since loadBanks passes it to the bank
		// query.
		tradeType = getIntent().getIntExtra("keytradetype", 1);

		// initViews has to run first because loadBanks writes to bankTypeSpinner and initKeyboard
		// binds the password edits.
		initViews();

		setupContextMenu(null);

		loadBanks();

		initKeyboard();
	}

	/**
	 * Acts in three states. With null bankTable it sends the query, and the reply handler calls it
	 * again once bankTable is filled. With an empty table it shows a warning whose button uses the
	 * finish listener. Otherwise it fills the spinner.
	 */
	private void loadBanks() {
		if (bankTable == null) {
			showLoadingDialog();
			RequestHelper.queryBankAccount(tradeType, handler);
		} else if (bankTable.length == 0) {
			warningTitle = "您没有转账相关银行！请确认";

			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new BankPostBalanceFinishListener(BankPostBalanceActivity.this))
					.setTitle("银证转账").setMessage(warningTitle).show();

		} else {
			// A bank with several money types has several rows; the set keeps each name once.
			// HashSet order is not the row order, so spinner positions do not index bankTable.
			Set<String> set = new HashSet<String>();

			for (String[] temp : bankTable) {
				set.add(temp[0]);
			}

			CharSequence[] cs = new CharSequence[set.size()];

			int i = 0;
			for (String iter : set) {
				cs[i++] = iter;
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, cs);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bankTypeSpinner.setAdapter(adapter);
		}
	}

	private void initKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// secondKeyboard is an inherited field. Both password edits share this one keyboard, and
		// it is tied to the scroll view.
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(sv);
		secondKeyboard.bindEditText(bankPwdEdit);
		secondKeyboard.bindEditText(securitiesPwdEdit);
	}

	@Override
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.st_bankbalance);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getQuoteMenuItemsByMode(tradeType);
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		// Type 2 gets the transfer-flow items; type 1 and any other value get the bank-balance
		// items.
		if (tradeType == 1)
			return MenuItems.getBankBalanceMenuItems();
		else if (tradeType == 2)
			return MenuItems.getFuturesTransferFlowMenuItems();

		return MenuItems.getBankBalanceMenuItems();
	}

	/**
	 * Static entry point that lets outside classes deliver a reply, since handleResponse is
	 * private.
	 */
	public static void forwardResponse(BankPostBalanceActivity instance, int requestCode, byte[] data) {
		instance.handleResponse(requestCode, data);
	}

	/**
	 * Dispatches first on tradeType, then on the request code. A null data array or an unknown
	 * code does nothing, and no dialog appears.
	 */
	private void handleResponse(int requestCode, byte[] data) {
		switch (tradeType) {
		case 1:
			if (requestCode == 452) {
				if (data != null) {
					QueryBankAccountPacket packet = new QueryBankAccountPacket(data);

					int length = packet.getRowCount();

					// The packet acts as a cursor: beforeFirst rewinds, then each nextRow moves to
					// the row read in that loop pass.
					packet.beforeFirst();

					if (packet != null && packet.getAnsDataObj() != null && length != 0) {
						bankTable = new String[length][5];

						bankNames = new String[length];
						bankNums = new String[length];
						moneyTypes = new String[length];
						bankAccounts = new String[length];

						for (int i = 0; i < length; i++) {
							packet.nextRow();

							bankTable[i][0] = packet.getBankName();
							bankTable[i][1] = packet.getMoneyType();
							bankTable[i][2] = packet.getBankNum();
							bankTable[i][3] = packet.getBankAccount();
							bankTable[i][4] = packet.getBankPwdRequire();

							bankNames[i] = packet.getBankName();
							moneyTypes[i] = packet.getMoneyType();
							bankNums[i] = packet.getBankNum();
							bankAccounts[i] = packet.getBankAccount();
						}

						// The password requirement is taken from the row when its bank is selected.
						loadBanks();
					} else {
						// An empty reply shows a warning whose button uses the close listener, and
						// bankTable stays null.
						warningTitle = "您没有转账相关银行！请确认";

						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceCloseListener(BankPostBalanceActivity.this)).setTitle("银行余额")
								.setMessage(warningTitle).show();
					}
				}
			} else if (requestCode == 502) {
				if (data != null) {
					StockBankAccoBalanceQuery stockpacket = new StockBankAccoBalanceQuery(data);
					// A balance reply only counts when it has rows and error number "0"; only the
					// first row's serial number is used.
					if (stockpacket.getRowCount() > 0 && stockpacket != null && stockpacket.getAnsDataObj() != null) {
						if (stockpacket.getErrorNum().equals("0")) {
							stockpacket.beforeFirst();
							stockpacket.nextRow();

							serialNo = stockpacket.getSerialNo();
							// A non-blank serial leads to the flow query, whose rows are matched
							// in the entrust_no branch below; a blank one ends with the failure
							// dialog.
							if (serialNo.trim().length() > 0) {
								requestBalance(serialNo);
							} else {
								new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
										.setMessage("获取银行余额失败!").show();
							}

						} else {
							new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage("获取银行余额失败!").show();
						}
					} else {
						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage("获取银行余额失败!").show();
					}
				}
			} else if (requestCode == 501) {
				if (data != null) {
					TradeQuery querypacket = new TradeQuery(data);
					int length = querypacket.getRowCount();
					if (length > 0 && querypacket != null && querypacket.getAnsDataObj() != null) {
						// error_no is read from row 0 through setIndex before beforeFirst rewinds
						// for the row loop.
						querypacket.setIndex(0);
						if (querypacket.getInfoByParam("error_no").equals("0")) {
							// Example: with 3 rows and a match on the second, the balance dialog
							// shows and the loop breaks; with no match, the notice with serialNo
							// shows when i reaches 2.
							querypacket.beforeFirst();
							// One dialog in total: the matching row shows the balance, and when no
							// row matches, the last row shows the entrust-number notice once.
							for (int i = 0; i < length; i++) {
								querypacket.nextRow();
								if (querypacket.getInfoByParam("entrust_no").equals(serialNo)) {
									String balance = querypacket.getInfoByParam("occur_balance");
									StringBuilder sb = new StringBuilder();
									sb.append("银行余额为：");
									sb.append(balance);
									new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null)
											.setTitle("余额查询").setMessage(sb.toString()).show();
									break;
								} else if (i == length - 1) {
									StringBuilder sb = new StringBuilder();
									sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
									sb.append(serialNo);
									new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null)
											.setTitle("余额查询").setMessage(sb.toString()).show();
								}
							}
						} else {
							// When the flow reply has an error or no rows, the entrust-number
							// notice is shown instead of a failure message.
							StringBuilder sb = new StringBuilder();
							sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
							sb.append(serialNo);
							new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage(sb.toString()).show();
						}
					} else {
						StringBuilder sb = new StringBuilder();
						sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
						sb.append(serialNo);
						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage(sb.toString()).show();
					}
				}
			}
			break;
		case 2:
			if (requestCode == 452) {
				if (data != null) {
					FutsBankAccountQuery packet = new FutsBankAccountQuery(data);
					String Error = packet.getErrorNum();
					int length = packet.getRowCount();

					packet.beforeFirst();

					// 错误 或 查询不到数据均提示
					if (packet != null && packet.getAnsDataObj() != null && length != 0 && (TextUtils.isEmpty(Error) || Error.equals("0"))) {
						bankTable = new String[length][5];

						bankNames = new String[length];
						bankNums = new String[length];
						moneyTypes = new String[length];
						bankAccounts = new String[length];

						for (int i = 0; i < length; i++) {
							packet.nextRow();

							bankTable[i][0] = packet.getBankName();
							bankTable[i][1] = packet.getMoneyType();
							bankTable[i][2] = packet.getBankNo();
							bankTable[i][3] = packet.getBankAccount();
							bankTable[i][4] = packet.getBankPasswordRequire();

							bankNames[i] = packet.getBankName();
							moneyTypes[i] = packet.getMoneyType();
							bankNums[i] = packet.getBankNo();
							bankAccounts[i] = packet.getBankAccount();
						}

						loadBanks();
					} else {
						String Info = packet.getErrorInfo();
						// The server's error text is shown when present; otherwise the default
						// warning is used, and the button uses the exit listener.
						warningTitle = TextUtils.isEmpty(Info) ? "您没有转账相关银行！请确认" : Info;

						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankPostBalanceExitListener(BankPostBalanceActivity.this)).setTitle("银行余额")
								.setMessage(warningTitle).show();
					}
				}
			} else if (requestCode == 1013) {
				if (data != null) {

					FutsAccountBalanceQuery packet = new FutsAccountBalanceQuery(data);
					if (packet.getRowCount() > 0 && packet != null && packet.getAnsDataObj() != null) {
						// Unlike type 1, a non-blank occur_balance in the first row is shown at
						// once and no flow query is sent.
						if (packet.getErrorNum().equals("0")) {
							packet.beforeFirst();
							packet.nextRow();

							String balance = packet.getInfoByParam("occur_balance");

							if (balance != null && balance.trim().length() > 0) {
								StringBuilder sb = new StringBuilder();
								sb.append("银行余额为：");
								sb.append(balance);
								new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
										.setMessage(sb.toString()).show();
							} else {
								// Without a balance, it falls back to the serial-number flow
								// lookup used by type 1.
								serialNo = packet.getSerialNo();
								if (serialNo.trim().length() > 0) {
									requestBalance(serialNo);
								} else {
									new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null)
											.setTitle("余额查询").setMessage("获取银行余额失败!").show();
								}
							}

						} else {
							new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage("获取银行余额失败!").show();
						}
					} else {
						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage("获取银行余额失败!").show();
					}
				}
			} else if (requestCode == 1012) {
				if (data != null) {
					TradeQuery querypacket = new TradeQuery(data);
					int length = querypacket.getRowCount();
					if (length > 0 && querypacket != null && querypacket.getAnsDataObj() != null) {
						querypacket.setIndex(0);
						if (querypacket.getInfoByParam("error_no").equals("0")) {
							querypacket.beforeFirst();
							// This loop behaves the same as the type 1 loop: one dialog in total,
							// the balance for a matching row or the notice when none matches.
							for (int i = 0; i < length; i++) {
								querypacket.nextRow();
								if (querypacket.getInfoByParam("entrust_no").equals(serialNo)) {
									String balance = querypacket.getInfoByParam("occur_balance");
									StringBuilder sb = new StringBuilder();
									sb.append("银行余额为：");
									sb.append(balance);
									new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null)
											.setTitle("余额查询").setMessage(sb.toString()).show();
									break;
								} else if (i == length - 1) {
									StringBuilder sb = new StringBuilder();
									sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
									sb.append(serialNo);
									new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null)
											.setTitle("余额查询").setMessage(sb.toString()).show();
								}
							}
						} else {
							StringBuilder sb = new StringBuilder();
							sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
							sb.append(serialNo);
							new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
									.setMessage(sb.toString()).show();
						}
					} else {
						StringBuilder sb = new StringBuilder();
						sb.append("委托成功, 请到转账流水界面查询, 委托编号:");
						sb.append(serialNo);
						new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询")
								.setMessage(sb.toString()).show();
					}
				}
			}
			break;
		// Any other trade type ignores every reply.
		default:
			break;
		}
	}

	/**
	 * The static accessors below give the handler and listener classes the activity's fields, each
	 * read live with no copy.
	 */
	public static String[][] getBankTable(BankPostBalanceActivity instance) {
		return instance.bankTable;
	}

	public static List<String> getMoneyTypeCodes(BankPostBalanceActivity instance) {
		return instance.moneyTypeCodes;
	}

	public static Spinner getMoneyTypeSpinner(BankPostBalanceActivity instance) {
		return instance.moneyTypeSpinner;
	}

	public static void refreshRows(BankPostBalanceActivity instance) {
		instance.updateRowVisibility();
	}

	public static EditText getBankPwdEdit(BankPostBalanceActivity instance) {
		return instance.bankPwdEdit;
	}

	public static EditText getSecuritiesPwdEdit(BankPostBalanceActivity instance) {
		return instance.securitiesPwdEdit;
	}

	public static Spinner getBankTypeSpinner(BankPostBalanceActivity instance) {
		return instance.bankTypeSpinner;
	}

	public static int getBankPwdRequire(BankPostBalanceActivity instance) {
		return instance.bankPwdRequire;
	}

	/**
	 * Stores the parsed code and returns it; the rows only change after refreshRows calls
	 * updateRowVisibility.
	 */
	public static int setBankPwdRequire(BankPostBalanceActivity instance, String flag) {
		return instance.bankPwdRequire = instance.parseBankPwdRequire(flag);
	}

	public static int getTradeType(BankPostBalanceActivity instance) {
		return instance.tradeType;
	}

	public static Handler getHandler(BankPostBalanceActivity instance) {
		return instance.handler;
	}

	/**
	 * Sends the day-flow query for the given serial number; its rows are matched against the
	 * serialNo field, so that field must already hold the same value.
	 */
	private void requestBalance(String serialNo) {
		RequestHelper.queryBankCurDayFlow(serialNo, tradeType, handler);
	}
}
