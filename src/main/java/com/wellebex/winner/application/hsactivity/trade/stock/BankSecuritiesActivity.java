/*
 * Runs the screen that moves money between a bank account and the securities account, in the
 * direction given by the "key_bank" intent extra. initContent binds the views, then calls
 * loadBanks, which sends a bank account query to BankSecuritiesHandler while bankInfos is still
 * null. Once bankInfos has been set through setBankInfos, refreshBankSpinner runs loadBanks again
 * to fill the bank type spinner. The static accessors give the handler and the listener classes
 * access to the private fields. The int mode is produced by parseModeFromString and read by
 * refreshPwdRows to choose which password rows are shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.BankSecuritiesDismissListener;
import unnamed.BankSecuritiesFinishListener;
import unnamed.BankSecuritiesHandler;
import unnamed.BankSecuritiesItemSelectListener;
import unnamed.BankSecuritiesTransferClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

public class BankSecuritiesActivity extends AbstractActivity {

    /**
     * Transfer mode: 0 to 3 are used when isBankToStock is true and 4 to 7 when it is false. It
     * starts at 0 and only changes through setMode.
     */
    private int mode;

    /**
     * Overwritten in initContent from the intent extra, so this initial value only matters before
     * initContent runs.
     */
    private boolean isBankToStock = false;

    private TableRow bankPwdRow;

    private TableRow securitiesPwdRow;

    private Button submitButton;

    private Spinner moneyTypeSpinner;

    /**
     * Currency codes matched to the money type spinner by position: entry i is the code for label
     * i.
     */
    private List<String> moneyTypeCodes = null;

    private EditText bankPwdEdit;

    private EditText securitiesPwdEdit;

    private EditText balanceEdit;

    private Spinner bankTypeSpinner;

    /**
     * Stays null until the bank account query returns; loadBanks reads null as "not loaded
     * yet" and an empty array as "no banks".
     */
    private String[][] bankInfos;

    /**
     * Created with this activity, so messages from the bank query reach BankSecuritiesHandler
     * bound to this screen.
     */
    private Handler handler = new BankSecuritiesHandler(this);

    @Override
	public void initContent(Bundle savedInstanceState) {
        // When the extra is missing the default is true, so the screen opens in bank-to-securities
        // mode.
        isBankToStock = getIntent().getBooleanExtra("key_bank", true);
        setContentView(R.layout.trade_bank_activity);
        // Views must be bound before loadBanks and initKeyboard use the spinners and
        // edit fields.
        bindViews();
        loadBanks();
        setupContextMenu(null);
        initKeyboard();
    }

    @Override
    public CharSequence getAppTitle() {
        return isBankToStock ? getResources().getString(R.string.st_banktostock) : getResources().getString(
                R.string.st_stocktobank);
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getBankTransferMenuItems(isBankToStock);
    }

    @Override
    public DialogInterface.OnClickListener getOkListener() {
        return new BankSecuritiesDismissListener(this);
    }

    /**
     * Uses one StockKeyboard for all three edit fields and stores it in the inherited
     * secondKeyboard. The scroll view is bound so the keyboard can work with the form's scrolling.
     * The fields must already be bound by bindViews.
     */
    private void initKeyboard() {
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        secondKeyboard = new StockKeyboard(BankSecuritiesActivity.this, 0);
        secondKeyboard.bindScrollView(sv);
        secondKeyboard.bindEditText(bankPwdEdit);
        secondKeyboard.bindEditText(securitiesPwdEdit);
        secondKeyboard.bindEditText(balanceEdit);
    }

    /**
     * Runs in two phases. While bankInfos is null it shows the loading dialog and sends the query.
     * Once the data is there it either reports that there are no banks or fills the bank type
     * spinner.
     */
    private void loadBanks() {
        if (bankInfos == null) {
            showLoadingDialog();
            RequestHelper.queryBankAccount(1, handler);
        } else {

            if (bankInfos.length == 0) {
                // The message is also kept in the inherited warningTitle. The dialog's only button
                // is a close button wired to BankSecuritiesFinishListener.
                warningTitle = "您没有银证转账相关银行！请确认";
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭",
                        new BankSecuritiesFinishListener(this)).setTitle("银证转账").setMessage(warningTitle).show();
                // Returning here leaves the bank type spinner without an adapter when the list is
                // empty.
                return;
            }

            // Column 0 of each row is the bank type, and the set drops duplicates. For example,
            // rows with types A, B and A give two spinner entries. The order comes from HashSet
            // iteration, not from the order of bankInfos.
            Set<String> bankTypeSet = new HashSet<String>();
            for (String[] bankInfo : bankInfos) {
                bankTypeSet.add(bankInfo[0]);
            }

            // The array is sized from the set, so the index i fills exactly the set's entries.
            CharSequence[] bankTypes = new CharSequence[bankTypeSet.size()];
            Iterator<String> iterator = bankTypeSet.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                String bankType = iterator.next();
                bankTypes[i] = bankType;
                i++;
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                    android.R.layout.simple_spinner_item, bankTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bankTypeSpinner.setAdapter(adapter);

        }
    }

    private void bindViews() {

        // The three labels and the codes added below are kept in the same order. Spinner position
        // 0 maps to code "0", 1 to "1" and 2 to "2".
        moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, new CharSequence[] { "人民币", "美元", "港币" });
        moneyTypeCodes = new ArrayList<String>();
        moneyTypeCodes.add("0");
        moneyTypeCodes.add("1");
        moneyTypeCodes.add("2");
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        moneyTypeSpinner.setAdapter(adapter);

        bankPwdEdit = (EditText) findViewById(R.id.bankpwd);
        securitiesPwdEdit = (EditText) findViewById(R.id.securitiespwd);

        bankPwdRow = (TableRow) findViewById(R.id.bankpwdRow);
        securitiesPwdRow = (TableRow) findViewById(R.id.securitiespwdRow);

        balanceEdit = (EditText) findViewById(R.id.balance);

        bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
        // The selection listener is attached before loadBanks sets an adapter on this spinner.
        bankTypeSpinner.setOnItemSelectedListener(new BankSecuritiesItemSelectListener(this));

        submitButton = (Button) findViewById(R.id.submit_ok_button);
        // Submitting the transfer is left to BankSecuritiesTransferClickListener, which gets this
        // activity so it can reach the fields through the static accessors.
        submitButton.setOnClickListener(new BankSecuritiesTransferClickListener(this));

    }

    // Accessors used by the handler and listeners of this screen
    public static int setMode(BankSecuritiesActivity activity, int mode) {
        // Returns the value it stored, so a caller can set the mode and use it in one expression.
        activity.mode = mode;
        return mode;
    }

    public static int parseMode(BankSecuritiesActivity activity, String moneyModeStr) {
        // Delegates to the instance parser so the direction held in isBankToStock decides which
        // fields are read.
        return activity.parseModeFromString(moneyModeStr);
    }

    public static String[][] getBankInfos(BankSecuritiesActivity activity) {
        return activity.bankInfos;
    }

    public static String[][] setBankInfos(BankSecuritiesActivity activity, String[][] bankInfos) {
        // Returns the array it stored. A null value puts loadBanks back into its query phase.
        activity.bankInfos = bankInfos;
        return bankInfos;
    }

    public static List<String> getMoneyTypeCodes(BankSecuritiesActivity activity) {
        return activity.moneyTypeCodes;
    }

    public static Spinner getMoneyTypeSpinner(BankSecuritiesActivity activity) {
        return activity.moneyTypeSpinner;
    }

    public static void updatePwdRows(BankSecuritiesActivity activity) {
        activity.refreshPwdRows();
    }

    public static EditText getBankPwdEdit(BankSecuritiesActivity activity) {
        return activity.bankPwdEdit;
    }

    public static EditText getSecuritiesPwdEdit(BankSecuritiesActivity activity) {
        return activity.securitiesPwdEdit;
    }

    public static boolean isBankToStockMode(BankSecuritiesActivity activity) {
        return activity.isBankToStock;
    }

    public static Spinner getBankTypeSpinner(BankSecuritiesActivity activity) {
        return activity.bankTypeSpinner;
    }

    public static EditText getBalanceEdit(BankSecuritiesActivity activity) {
        return activity.balanceEdit;
    }

    public static int getMode(BankSecuritiesActivity activity) {
        return activity.mode;
    }

    public static Handler getHandler(BankSecuritiesActivity activity) {
        return activity.handler;
    }

    public static void refreshBankSpinner(BankSecuritiesActivity activity) {
        // If bankInfos is still null, this sends another query and shows the loading dialog again
        // instead of filling the spinner.
        activity.loadBanks();
    }

    /**
     * Chooses row visibility from mode. For bank-to-securities, 1 shows only the bank password, 2
     * only the securities password, 3 both and 0 neither. The other direction uses 5, 6, 7 and 4
     * in the same pattern. Any other value leaves both rows as they were.
     */
    private void refreshPwdRows() {
        if (isBankToStock) {
            if (mode == 1) {
                bankPwdRow.setVisibility(View.VISIBLE);
                securitiesPwdRow.setVisibility(View.GONE);
            } else if (mode == 2) {
                bankPwdRow.setVisibility(View.GONE);
                securitiesPwdRow.setVisibility(View.VISIBLE);
            } else if (mode == 3) {
                bankPwdRow.setVisibility(View.VISIBLE);
                securitiesPwdRow.setVisibility(View.VISIBLE);
            } else if (mode == 0) {
                bankPwdRow.setVisibility(View.GONE);
                securitiesPwdRow.setVisibility(View.GONE);
            }
        } else {
            if (mode == 5) {
                bankPwdRow.setVisibility(View.VISIBLE);
                securitiesPwdRow.setVisibility(View.GONE);
            } else if (mode == 6) {
                bankPwdRow.setVisibility(View.GONE);
                securitiesPwdRow.setVisibility(View.VISIBLE);
            } else if (mode == 7) {
                bankPwdRow.setVisibility(View.VISIBLE);
                securitiesPwdRow.setVisibility(View.VISIBLE);
            } else if (mode == 4) {
                bankPwdRow.setVisibility(View.GONE);
                securitiesPwdRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads a "|"-separated string. Fields 0 and 1 are used for bank-to-securities and fields 2
     * and 3 for securities-to-bank. For example, "1|0|0|1" gives 1 in bank-to-securities mode and
     * 6 in the other mode. A null string gives 0. The string needs at least two fields, or four
     * for securities-to-bank; fewer make the indexing throw ArrayIndexOutOfBoundsException.
     */
    private int parseModeFromString(String moneyModeStr) {
        int tMode = 0;
        if (moneyModeStr != null) {
            // The pipe is escaped because split takes a regular expression and a bare "|" would be
            // an alternation.
            String[] moneyModeAry = moneyModeStr.split("\\|");
            if (isBankToStock) {
                // Each field is compared to "0" and "1" only. Any other pair matches no branch and
                // leaves tMode at 0.
                if (moneyModeAry[0].equals("0") && moneyModeAry[1].equals("0")) {
                    tMode = 0;
                } else if (moneyModeAry[0].equals("1") && moneyModeAry[1].equals("0")) {
                    tMode = 1;
                } else if (moneyModeAry[0].equals("0") && moneyModeAry[1].equals("1")) {
                    tMode = 2;
                } else if (moneyModeAry[0].equals("1") && moneyModeAry[1].equals("1")) {
                    tMode = 3;
                }
            } else {
                if (moneyModeAry[2].equals("0") && moneyModeAry[3].equals("0")) {
                    tMode = 4;
                } else if (moneyModeAry[2].equals("1") && moneyModeAry[3].equals("0")) {
                    tMode = 5;
                } else if (moneyModeAry[2].equals("0") && moneyModeAry[3].equals("1")) {
                    tMode = 6;
                } else if (moneyModeAry[3].equals("1") && moneyModeAry[3].equals("1")) {
                    tMode = 7;
                }
            }

        }
        return tMode;
    }
}
