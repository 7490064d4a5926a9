/*
 * Runs the trade login screen. It picks a trade server from the application's service tabs and
 * fills the account-type and sales-department spinners from that server's tables. It restores
 * remembered values from KeyValueStore, keyed by trade type index, and shows or hides the
 * communication-password and captcha rows by server code. The config value "trade_login_mode"
 * chooses between two modes: one selects saved accounts from a spinner that is rebuilt on resume,
 * the other takes a typed account. The listeners and the handler are built with this activity, and
 * the static accessors at the end read and write its fields for any code that holds an instance.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.LoginPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountSelectListener;
import unnamed.AddAccountClickListener;
import unnamed.ExpiredSessionDialogListener;
import unnamed.FinishActivityClickListener;
import unnamed.LoginAccountDeleteListener;
import unnamed.LoginAccountInfo;
import unnamed.LoginAccountSelectListener;
import unnamed.LoginButtonClickListener;
import unnamed.LoginResultHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.KeyValueStore;
import unnamed.StockKeyboard;
import unnamed.TabInfo;
import unnamed.TradeModeSelectListener;

public class LoginActivity extends AbstractActivity {
  public Spinner accountTypeSpinner;
  public EditText accountEdit;
  public Spinner accountSpinner;
  public EditText passwordEdit;
  private TableRow verifyRow;
  private TableRow captchaRow;
  public ImageAffix captchaView;
  public Spinner salesDepartmentSpinner;
  /**
   * True when config "trade_login_mode" equals 1. It must be set before ensureViews and
   * setupTradeServers, because both branch on it.
   */
  private boolean loginModeFlag = false;
  public EditText commPasswordEdit;
  private TableRow commPasswordRow;
  private TableRow tradeTypeRow;
  private Button newAccountButton;
  private TextView captchaReloadView;
  public EditText captchaEdit;
  /**
   * Saved accounts filtered to the current tab type, built in the same order as the account
   * spinner's entries, so a spinner position indexes this list directly.
   */
  public List<LoginAccountInfo> accountItems;
  private int accountIndex = 0;
  public TabInfo tradeServer;
  private Spinner tradeTypeSpinner;
  /**
   * Position of the chosen service tab. It also suffixes the KeyValueStore keys "remember",
   * "account", "branchno" and "acctype", so each trade type keeps its own remembered values.
   */
  public int tradeTypeIndex;
  private Button deleteButton;
  public ProgressDialog progressDialog;
  public LoginPacket loginPacket = null;
  public FutsLoginPacket futsLoginPacket = null;
  public MarginLoginPacket marginLoginPacket = null;
  private Button cancelButton;
  private Button loginButton;
  public CheckBox rememberCheck;
  private ScrollView scrollView;
  public boolean isLoginInProgress = false;
  public int loginEventId;
  AlertDialog createAccountDialog;
  public boolean expiredFlag = false;
  ArrayAdapter<String> accountAdapter;
  ArrayList<String> accountNames;
  /**
   * Java runs these field initializers before the constructor body, so each listener gets this
   * activity before any view exists; the views are looked up later in initContent.
   */
  AdapterView.OnItemSelectedListener accountSelectListener = new AccountSelectListener(this);
  AdapterView.OnItemSelectedListener tradeModeSelectListener = new TradeModeSelectListener(this);
  private View.OnClickListener buttonClickListener = new LoginButtonClickListener(this);
  /**
   * Account spinner position to restore after the list is rebuilt. onActivityResult sets it, and
   * refreshAccountList falls back to 0 when it is out of range.
   */
  int savedAccountIndex = 0;
  private boolean pendingFlag = false;

  public Handler messageHandler = new LoginResultHandler(this);

  /**
   * With no service tabs this shows a message and finishes, and setupAccountFields is never
   * reached. Otherwise tab 0 is the default, and a choice is offered only when there are two or
   * more tabs.
   */
  private void setupTradeServers() {
    if (WinnerApplication.getInstance().getServiceManager().getTabs().size() == 0) {
      showMessage("未配置交易！");
      finish();
    } else {
      this.tradeServer = WinnerApplication.getInstance().getServiceManager().getTabs().get(0);
      if (WinnerApplication.getInstance().getServiceManager().getTabs().size() > 1) {
        CharSequence[] tradeTypes = new CharSequence[WinnerApplication.getInstance().getServiceManager().getTabs().size()];
        for (int i=0; i < WinnerApplication.getInstance().getServiceManager().getTabs().size(); i++) {
          tradeTypes[i] = WinnerApplication.getInstance().getServiceManager().getTabs().get(i).getSecondaryName();
        }
        ArrayAdapter<CharSequence> tradeTypeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, tradeTypes);
        tradeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.tradeTypeSpinner.setAdapter(tradeTypeAdapter);
        // The last chosen trade type is stored as a decimal string under "tradetype". If it does
        // not parse, tradeTypeIndex keeps its earlier value, which is 0 at first.
        String tt = KeyValueStore.getInstance(getApplicationContext()).getValue("tradetype");
        if (tt != null) {
          try {
            this.tradeTypeIndex = Integer.parseInt(tt);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
        // A stored index that is not below the spinner count falls back to tab 0. For example,
        // with 3 tabs a stored "5" fails 3 > 5, so position 0 and tab 0 are selected.
        if (this.tradeTypeSpinner.getCount() > this.tradeTypeIndex) {
          this.tradeTypeSpinner.setSelection(this.tradeTypeIndex);
          this.tradeServer = WinnerApplication.getInstance().getServiceManager().getTabs().get(this.tradeTypeIndex);
        } else {
          this.tradeTypeSpinner.setSelection(0);
          this.tradeServer = WinnerApplication.getInstance().getServiceManager().getTabs().get(0);
        }
        // The listener is attached after the initial setSelection. In login mode, initContent
        // later replaces it with tradeModeSelectListener.
        this.tradeTypeSpinner.setOnItemSelectedListener(new LoginAccountSelectListener(this));
      } else {
        // With a single tab there is nothing to choose, so the row is hidden and tradeServer stays
        // tab 0.
        this.tradeTypeRow.setVisibility(View.GONE);
      }
      // This runs only after tradeServer is settled, because setupAccountFields reads that
      // server's tables and code.
      setupAccountFields();
    }
  }

  private void openBillConfirmActivity() {
    Intent intent = new Intent();
    intent.setClass(getApplicationContext(), BillConfirmActivity.class);
    startActivity(intent);
  }

  private void showCreateAccountDialog() {
    // A new dialog is built only when none exists or the last one has closed, so repeated calls
    // never stack two prompts on screen.
    if ((this.createAccountDialog == null) || (!this.createAccountDialog.isShowing())) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage("请先创建帐号，再登录")
          .setPositiveButton("确定", new AddAccountClickListener(this))
          .setNegativeButton("取消", new FinishActivityClickListener(this));
      this.createAccountDialog = builder.create();
      this.createAccountDialog.show();
    }
  }

  private void refreshAccountList() {
    String account;
    // Saved accounts are matched against the tab type as a decimal string.
    String tradeType = "" + this.tradeServer.getTabType();
    String[] accounts_info = getWinnerApp().getConnectionManager().getMyAccounts();
    // A null or empty saved-account list skips the rebuild and asks the user to create an account
    // instead.
    if ((accounts_info != null) && (accounts_info.length != 0)) {
      this.accountItems = new ArrayList<LoginAccountInfo>();
      for (int i = 0; i < accounts_info.length; i++) {
        LoginAccountInfo info = new LoginAccountInfo(this);
        info.parse(accounts_info[i]);
        // Only accounts whose sixth field equals the current tab type are kept, so the list and
        // the spinner show one trade type at a time.
        if (info.sixth.equals(tradeType)) {
          this.accountItems.add(info);
        }
      }
      int newaccountCount = this.accountItems.size();
      List<String> newNames = new ArrayList<String>();
      // On the first call, the names go straight into accountNames, which backs the new adapter.
      // On later calls they are collected in newNames and copied into the existing adapter.
      if (this.accountNames == null) {
        accountNames = new ArrayList<String>();
        for (int i = 0; i < newaccountCount; i++) {
          // Display text is second followed by fifth in brackets; for example, second "A" with
          // fifth "123" gives "A[123]".
          account = (this.accountItems.get(i)).second + "[" + (this.accountItems.get(i)).fifth + "]";
          this.accountNames.add(account);
        }
      } else {
        for (int i = 0; i < newaccountCount; i++) {
          newNames.add((this.accountItems.get(i)).second + "[" + (this.accountItems.get(i)).fifth + "]");
        }
      }

      if (this.accountAdapter == null) {
        this.accountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.accountNames);
        this.accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.accountSpinner.setAdapter(this.accountAdapter);
      } else {
        // The adapter is emptied by repeatedly removing whatever sits at position 0 until the
        // count reaches zero, and is then refilled in list order.
        while (this.accountAdapter.getCount() > 0) {
          this.accountAdapter.remove(accountSpinner.getItemAtPosition(0).toString());
        }

        for (String acc : newNames) {
          this.accountAdapter.add(acc);
        }

      }
      int count = this.accountSpinner.getCount();
      if (count != 0) {
        // The saved position is used only while it is below the count; for example, a saved index
        // of 3 with 2 accounts selects position 0.
        if (this.savedAccountIndex < count) {
          this.accountSpinner.setSelection(this.savedAccountIndex);
        } else {
          this.accountSpinner.setSelection(0);
        }

      }
    } else {
      showCreateAccountDialog();
    }
  }

  /**
   * Runs when another account is chosen. The size check requires the selected position to have an
   * entry in accountItems before that entry is read.
   */
  private void updateAccountFields() {
    if ((this.accountItems != null) && (this.accountItems.size() >= this.accountSpinner.getSelectedItemPosition() + 1)) {
      LoginAccountInfo selectedAccount = this.accountItems.get(this.accountSpinner.getSelectedItemPosition());
      // Password and captcha are cleared so values typed for one account are never carried over to
      // another.
      this.passwordEdit.setText("");
      this.captchaEdit.setText("");
      // Server codes "2" and "3" need a second password row, and code "3" relabels it as a dynamic
      // password. Only code "1" shows the verify and captcha rows. setupAccountFields repeats
      // these same rules.
      if (("2".equals(this.tradeServer.getCode())) || ("3".equals(this.tradeServer.getCode()))) {
        this.commPasswordRow.setVisibility(View.VISIBLE);
        if (this.tradeServer.getCode().equals("3")) {
          ((TextView) findViewById(R.id.commpasswordtip)).setText("动态口令");
        } else {
          ((TextView) findViewById(R.id.commpasswordtip)).setText(R.string.commpassword_label);
        }
      } else {
        this.commPasswordRow.setVisibility(View.GONE);
      }
      if (this.tradeServer.getCode().equals("1")) {
        this.verifyRow.setVisibility(View.VISIBLE);
        this.captchaRow.setVisibility(View.VISIBLE);
      } else {
        this.verifyRow.setVisibility(View.GONE);
        this.captchaRow.setVisibility(View.GONE);
      }
    }
  }

  private void showDeleteAccountDialog(String account) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // A null negative listener leaves the dialog to close without further action. Only the
    // positive button reaches LoginAccountDeleteListener.
    builder.setMessage("确认删除帐号[" + account + "]的信息")
        .setPositiveButton("确定", new LoginAccountDeleteListener(this)).setNegativeButton("取消", null);
    builder.create().show();
  }

  /**
   * Binds the inherited secondKeyboard to the scroll view and the four text fields. It must run
   * after ensureViews, which assigns accountEdit.
   */
  private void initViews() {
    EditText password = (EditText) findViewById(R.id.password);
    EditText commPassword = (EditText) findViewById(R.id.commpassword);
    EditText captcha = (EditText) findViewById(R.id.captcha);

    this.scrollView = ((ScrollView) findViewById(R.id.sv));

    this.secondKeyboard = new StockKeyboard(this, 0);
    this.secondKeyboard.bindScrollView(this.scrollView);
    this.secondKeyboard.bindEditText(captcha);
    this.secondKeyboard.bindEditText(this.accountEdit);
    this.secondKeyboard.bindEditText(password);
    this.secondKeyboard.bindEditText(commPassword);
  }

  /**
   * Looks up every view that the other methods reference, so it must run before setupTradeServers
   * and before any listener can fire.
   */
  private void ensureViews() {
    this.deleteButton = ((Button) findViewById(R.id.del));
    this.tradeTypeRow = ((TableRow) findViewById(R.id.tradeTypeRow));
    this.tradeTypeSpinner = ((Spinner) findViewById(R.id.tradetypespinner));
    this.verifyRow = ((TableRow) findViewById(R.id.verify_row));
    this.captchaRow = ((TableRow) findViewById(R.id.captcha_row));
    this.salesDepartmentSpinner = ((Spinner) findViewById(R.id.sales_department));
    this.accountTypeSpinner = ((Spinner) findViewById(R.id.account_type));
    this.accountEdit = ((EditText) findViewById(R.id.accountedit));
    this.accountEdit.setText("");
    this.accountSpinner = ((Spinner) findViewById(R.id.account));

    // Login mode hides the typed-account row and keeps the spinner row; otherwise the spinner row
    // is hidden and the account is typed.
    if (this.loginModeFlag)
      findViewById(R.id.accountedrow).setVisibility(View.GONE);
    else {
      findViewById(R.id.accountsprow).setVisibility(View.GONE);
    }
    this.passwordEdit = ((EditText) findViewById(R.id.password));
    this.captchaEdit = ((EditText) findViewById(R.id.captcha));
    this.captchaReloadView = ((TextView) findViewById(R.id.captcha_reload));
    this.rememberCheck = ((CheckBox) findViewById(R.id.remember));
    this.loginButton = ((Button) findViewById(R.id.login_btn));
    this.cancelButton = ((Button) findViewById(R.id.cancel_btn));
    this.captchaView = ((ImageAffix) findViewById(R.id.captcha_view));

    // One shared listener serves cancel, login, captcha reload, delete and, in login mode, new
    // account.
    this.cancelButton.setOnClickListener(this.buttonClickListener);
    this.loginButton.setOnClickListener(this.buttonClickListener);
    this.captchaReloadView.setOnClickListener(this.buttonClickListener);

    this.commPasswordEdit = ((EditText) findViewById(R.id.commpassword));
    this.commPasswordRow = ((TableRow) findViewById(R.id.commpasswordRow));
    this.newAccountButton = ((Button) findViewById(R.id.new_account));
    // Outside login mode the new-account button is removed from its parent, which is cast to
    // LinearLayout, rather than just hidden.
    if (this.loginModeFlag) {
      this.newAccountButton.setOnClickListener(this.buttonClickListener);
    } else {
      ((LinearLayout) this.newAccountButton.getParent()).removeView(this.newAccountButton);
    }

    this.deleteButton.setOnClickListener(this.buttonClickListener);
  }

  @Override
  public void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.trade_login_activity);
    // Networking is initialised before any view or account setup runs.
    NetworkHub.initNetManager();

    this.loginModeFlag = (getWinnerApp().getConfig().getIntValue("trade_login_mode") == 1);

    ensureViews();

    // Needs both the views and loginModeFlag that were set just above.
    setupTradeServers();

    this.accountSpinner.setOnItemSelectedListener(this.accountSelectListener);

    // Replaces the LoginAccountSelectListener that setupTradeServers attached to the trade type
    // spinner.
    if (this.loginModeFlag) {
      this.tradeTypeSpinner.setOnItemSelectedListener(this.tradeModeSelectListener);
    }

    initViews();

    Bundle b = getIntent().getExtras();

    // A launcher can pass "ifshowdialog" as true to open the screen with the session-expired
    // notice.
    if ((b != null) && (b.getBoolean("ifshowdialog"))) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage("由于您长时间没有进行操作，登录已过期。").setPositiveButton("确定", new ExpiredSessionDialogListener(this)).show();
    }
  }

  @Override
  public List<MenuItem2> getMenuItems() {
    return MenuItems.getHomeSettingMenuItems();
  }

  @Override
  protected List<MenuItem2> getExtraMenuItems() {
    return MenuItems.getHomeMenuItems();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    String tabType;
    // Only results for request 0 are handled, and a result code of 0 (RESULT_CANCELED) is ignored.
    if ((requestCode == 0) && (resultCode != 0)) {
      // The result action has the form "account&tradeType"
      String[] parts = data.getAction().split("&");
      String account;
      String tradeType;
      // Anything other than exactly two parts leaves both values empty, so no saved account can
      // match later. For example, "12345&1" gives account "12345" and trade type "1".
      if ((parts != null) && (parts.length == 2)) {
        account = parts[0];
        tradeType = parts[1];
      } else {
        account = "";
        tradeType = "";
      }

      String[] accounts_info = getWinnerApp().getConnectionManager().getMyAccounts();

      // With no saved accounts the selection is not restored. In login mode the user is asked to
      // create one.
      if ((accounts_info == null) || (accounts_info.length == 0)) {
        if (this.loginModeFlag) {
          showCreateAccountDialog();
        }
        return;
      }

      this.accountItems = new ArrayList<LoginAccountInfo>();
      for (int i = 0; i < accounts_info.length; i++) {
        LoginAccountInfo info = new LoginAccountInfo(this);
        info.parse(accounts_info[i]);
        if (info.sixth.equals(tradeType)) {
          this.accountItems.add(info);
          if (info.fifth.equals(account)) {
            // The stored index is the position within the filtered list, not in the full saved
            // list. If several entries match, the last one wins.
            savedAccountIndex = (this.accountItems.size() - 1);
          }
        }

      }

      // Selects the trade type spinner entry whose tab type matches the returned type, and stops
      // at the first match.
      if (WinnerApplication.getInstance().getServiceManager().getTabs() != null) {
        for (int i = 0; i < WinnerApplication.getInstance().getServiceManager().getTabs().size(); i++) {
          tabType = "" + WinnerApplication.getInstance().getServiceManager().getTabs().get(i).getTabType();
          if (tradeType.equals(tabType))
            try {
              this.tradeTypeSpinner.setSelection(i);
              return;
            }
            catch (Exception e) {
              e.printStackTrace();
            }
        }

      }
    }
  }

  @Override
  protected void onResume()
  {
    // Android calls onActivityResult before onResume, so a savedAccountIndex set there is applied
    // by this refresh.
    super.onResume();
    // Exceptions from the refresh are printed and swallowed, so a failed rebuild does not stop the
    // screen from resuming.
    try {
      if (this.loginModeFlag) {
        refreshAccountList();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setupAccountFields() {
    // The branch row is hidden when there is no detail table, it has no rows, or its first row is
    // empty. Otherwise row 0 lists the sales departments.
    if ((this.tradeServer.getDetailTable() == null) || ((this.tradeServer.getDetailTable() != null) && ((this.tradeServer.getDetailTable().length < 1) || (this.tradeServer.getDetailTable()[0].length < 1)))) {
      ((TableRow) findViewById(R.id.stock_branchs)).setVisibility(View.GONE);
    } else {
      findViewById(R.id.stock_branchs).setVisibility(View.VISIBLE);
      // Row 0 of the detail table supplies the department names directly as spinner entries.
      ArrayAdapter<String> departmentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.tradeServer.getDetailTable()[0]);
      departmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      this.salesDepartmentSpinner.setAdapter(departmentAdapter);
    }

    // Unlike the detail table, the condition table is used without checks, so it must be present
    // and have a row 0.
    ArrayAdapter<String> accountTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.tradeServer.getConditionTable()[0]);
    accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.accountTypeSpinner.setAdapter(accountTypeAdapter);

    KeyValueStore keyValueStore = KeyValueStore.getInstance(getApplicationContext());
    // For example, with tradeTypeIndex 1 the keys read here are "remember1", "account1",
    // "branchno1" and "acctype1". Only the exact string "true" counts as checked.
    Boolean remember = "true".equals(keyValueStore.getValue("remember" + this.tradeTypeIndex));
    this.rememberCheck.setChecked(remember.booleanValue());
    String account;
    if (remember.booleanValue()) {
      // The typed account is restored only outside login mode, where the account is entered rather
      // than picked from the spinner.
      if (!this.loginModeFlag) {
        account = keyValueStore.getValue("account" + this.tradeTypeIndex);
        this.accountEdit.setText(account);
      }
      // The password is cleared even when other values are remembered, so it is never restored.
      this.passwordEdit.setText("");

      String branchNo = keyValueStore.getValue("branchno" + this.tradeTypeIndex);
      String accType = keyValueStore.getValue("acctype" + this.tradeTypeIndex);

      // A stored branch or account type that is missing or does not parse falls back silently to
      // position 0.
      int branchInt = 0;
      int accTypeInt = 0;
      try {
        if (branchNo != null) {
          branchInt = Integer.parseInt(branchNo);
        }
      }
      catch (NumberFormatException e)
      {
      }
      try {
        if (accType != null)
          accTypeInt = Integer.parseInt(accType);
      }
      catch (NumberFormatException e) {
      }
      this.salesDepartmentSpinner.setSelection(branchInt);
      this.accountTypeSpinner.setSelection(accTypeInt);
      // The other fields are already filled, so focus moves straight to the password.
      this.passwordEdit.requestFocus();
    } else {
      // Without "remember", both spinners reset to their first entry.
      this.salesDepartmentSpinner.setSelection(0);
      this.accountTypeSpinner.setSelection(0);
      this.passwordEdit.setText("");
    }
    if (("2".equals(this.tradeServer.getCode())) || ("3".equals(this.tradeServer.getCode()))) {
      this.commPasswordRow.setVisibility(View.VISIBLE);
      if (this.tradeServer.getCode().equals("3")) {
        ((TextView) findViewById(R.id.commpasswordtip)).setText("动态口令");
      } else {
        ((TextView) findViewById(R.id.commpasswordtip)).setText(R.string.commpassword_label);
      }
    } else {
      this.commPasswordRow.setVisibility(View.GONE);
    }
    if (this.tradeServer.getCode().equals("1")) {
      this.verifyRow.setVisibility(View.VISIBLE);
      this.captchaRow.setVisibility(View.VISIBLE);
    } else {
      this.verifyRow.setVisibility(View.GONE);
      this.captchaRow.setVisibility(View.GONE);
    }
  }

  /**
   * Each static accessor reads or writes one field of the given activity, or calls one private
   * method on it. Setters return the assigned value, since Java assignment is an expression.
   */
  public static int setAccountIndex(LoginActivity activity, int value) {
    return activity.accountIndex = value;
  }

  public static ProgressDialog setProgressDialog(LoginActivity activity, ProgressDialog value) {
    return activity.progressDialog = value;
  }

  public static MarginLoginPacket setMarginLoginPacket(LoginActivity activity, MarginLoginPacket value) {
    return activity.marginLoginPacket = value;
  }

  public static FutsLoginPacket setFutsLoginPacket(LoginActivity activity, FutsLoginPacket value) {
    return activity.futsLoginPacket = value;
  }

  public static LoginPacket setLoginPacket(LoginActivity activity, LoginPacket value) {
    return activity.loginPacket = value;
  }

  /**
   * Gives callers outside the class access to the private account-list rebuild.
   */
  public static void refreshAccounts(LoginActivity activity) {
    activity.refreshAccountList();
  }

  public static TabInfo getTradeServer(LoginActivity activity) {
    return activity.tradeServer;
  }

  public static TabInfo setTradeServer(LoginActivity activity, TabInfo value) {
    return activity.tradeServer = value;
  }

  /**
   * Opens the delete confirmation for the given account text. The deletion itself happens only in
   * LoginAccountDeleteListener.
   */
  public static void promptDeleteAccount(LoginActivity activity, String account) {
    activity.showDeleteAccountDialog(account);
  }

  public static boolean setExpiredFlag(LoginActivity activity, boolean value) {
    return activity.expiredFlag = value;
  }

  public static int setTradeTypeIndex(LoginActivity activity, int value) {
    return activity.tradeTypeIndex = value;
  }

  /**
   * Calls the private updateAccountFields, which clears inputs and updates rows for the selected
   * account.
   */
  public static void refreshAccountFields(LoginActivity activity) {
    activity.updateAccountFields();
  }

  public static int getTradeTypeIndex(LoginActivity activity) {
    return activity.tradeTypeIndex;
  }

  public static boolean setLoginInProgress(LoginActivity activity, boolean value) {
    return activity.isLoginInProgress = value;
  }

  public static EditText getCommPasswordEdit(LoginActivity activity) {
    return activity.commPasswordEdit;
  }

  public static Spinner getAccountTypeSpinner(LoginActivity activity) {
    return activity.accountTypeSpinner;
  }

  public static ProgressDialog getProgressDialog(LoginActivity activity) {
    return activity.progressDialog;
  }

  /**
   * Exposes loginModeFlag, which is fixed in initContent from the config value.
   */
  public static boolean isLoginMode(LoginActivity activity) {
    return activity.loginModeFlag;
  }

  public static ImageAffix getCaptchaView(LoginActivity activity) {
    return activity.captchaView;
  }

  public static EditText getCaptchaEdit(LoginActivity activity) {
    return activity.captchaEdit;
  }

  public static EditText getPasswordEdit(LoginActivity activity) {
    return activity.passwordEdit;
  }

  public static boolean isExpiredFlag(LoginActivity activity) {
    return activity.expiredFlag;
  }

  public static EditText getAccountEdit(LoginActivity activity) {
    return activity.accountEdit;
  }

  /**
   * Starts BillConfirmActivity from the application context.
   */
  public static void openBillConfirm(LoginActivity activity) {
    activity.openBillConfirmActivity();
  }

  public static CheckBox getRememberCheck(LoginActivity activity) {
    return activity.rememberCheck;
  }

  public static boolean isLoginInProgress(LoginActivity activity) {
    return activity.isLoginInProgress;
  }

  /**
   * accountIndex is written only through setAccountIndex; nothing in this class reads it directly.
   */
  public static int getAccountIndex(LoginActivity activity) {
    return activity.accountIndex;
  }

  public static LoginPacket getLoginPacket(LoginActivity activity) {
    return activity.loginPacket;
  }

  public static FutsLoginPacket getFutsLoginPacket(LoginActivity activity) {
    return activity.futsLoginPacket;
  }

  public static MarginLoginPacket getMarginLoginPacket(LoginActivity activity) {
    return activity.marginLoginPacket;
  }

  /**
   * Returns the live filtered account list untyped. It is null until refreshAccountList or
   * onActivityResult builds it.
   */
  public static List getAccountItems(LoginActivity activity) {
    return activity.accountItems;
  }

  /**
   * Positions in this spinner line up with entries of getAccountItems.
   */
  public static Spinner getAccountSpinner(LoginActivity activity) {
    return activity.accountSpinner;
  }

  /**
   * This spinner is filled only when the server's detail table has a non-empty first row.
   */
  public static Spinner getSalesDepartmentSpinner(LoginActivity activity) {
    return activity.salesDepartmentSpinner;
  }
}
