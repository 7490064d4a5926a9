/*
 * Form for adding a trading account: the user picks a trade type, a securities company and a
 * branch from three spinners and enters an account number. On start it fills the trade-type
 * spinner from the service manager's tabs, restores the index saved under "tradetype", and for tab
 * types 1 to 3 sends the company request. onCompaniesLoaded and onBranchesLoaded are the entry
 * points that fill the company and branch spinners from response packets. The selection and click
 * listeners are separate classes that read and write this activity's private state through the
 * static accessors at the end. saveAccount joins the choices into one '&'-separated record and
 * stores it with the connection manager unless that account number is already known.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSecurityPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountOption;
import unnamed.AccountTypeSelectListener;
import unnamed.SaveAccountClickListener;
import unnamed.AddAccountResponseHandler;
import unnamed.BranchOption;
import unnamed.BranchSelectListener;
import unnamed.KeyValueStore;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;
import unnamed.TabInfo;
import unnamed.SecurityTypeSelectListener;

/**
 * 类描述：新增账户输入页面
 */

public class AddNewAccountActivity extends AbstractActivity {
	private Spinner companySpinner;
	private Spinner branchSpinner;
	private Spinner tradeTypeSpinner;
	private EditText accountEdit;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Stays -1 until a listener records a choice; saveAccount does nothing while either index is
	 * negative.
	 */
	private int companyIndex = -1;
	private int branchIndex = -1;
	/**
	 * Index into the service manager's tabs; starts at 0 and may be replaced by the stored
	 * "tradetype" value.
	 */
	private int tradeTypeIndex;
	private List<AccountOption> companyList;
	private List<BranchOption> branchList;
	/**
	 * Key of the chosen company; queryCompanies turns it into the numeric id for the branch query.
	 */
	private String companyCode;
	private String accountNo;
	private TabInfo tradeType;
	ScrollView scrollView;

	View.OnClickListener buttonClickListener = new SaveAccountClickListener(this);

	AdapterView.OnItemSelectedListener companySelectedListener = new BranchSelectListener(this);

	AdapterView.OnItemSelectedListener branchSelectedListener = new SecurityTypeSelectListener(this);
	
	AdapterView.OnItemSelectedListener tradeTypeSelectedListener = new AccountTypeSelectListener(this);
	
	/**
	 * Receives the replies to the company and branch requests sent through RequestHelper.
	 */
	private Handler handler = new AddAccountResponseHandler(this);

	/**
	 * Must run after accountEdit is assigned, because it binds that field to the on-screen
	 * keyboard, which scrolls the ScrollView with id sv.
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.sv);
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(scrollView);
		secondKeyboard.bindEditText(accountEdit);
	}

	/**
	 * Rebuilds companyList from every packet row, keyed by the company id as text and shown by
	 * name; for example id 1024 becomes key "1024".
	 */
	private void loadCompanies(MacsSecurityPacket p) {
		companyList = new ArrayList<AccountOption>();
		try {
			for (int index = 0; index < p.getRowCount(); index++) {
				p.setIndex(index);
				AccountOption item = new AccountOption(this, Long.valueOf(p.getCompanyId()).toString(), p.getName());
				companyList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法获取证券公司列表", Toast.LENGTH_LONG).show();
		}
		String[] s = new String[companyList.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = companyList.get(i).value;
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				AddNewAccountActivity.this, android.R.layout.simple_spinner_item, s);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		companySpinner.setAdapter(arrayAdapter);
		
		// An empty list closes the screen; otherwise companyCode follows the spinner's current
		// position, so it is set before the user touches the spinner.
		if (companyList.size() == 0) {
			showMessage("无证券公司列表");
			finish();
		} else {
			companyCode = companyList.get(companySpinner.getSelectedItemPosition()).key;
		}
	}

	/**
	 * Same fill pattern as loadCompanies, but with no error handling and no empty check.
	 */
	private void loadBranches(MacsBranchPacket p) {
		branchList = new ArrayList<BranchOption>();
		for (int index = 0; index < p.getRowCount(); index++) {
			p.setIndex(index);
			BranchOption item = new BranchOption(this, p.getBranchId(),
					p.getName());
			branchList.add(item);
		}
		String[] s = new String[branchList.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = branchList.get(i).value;
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				AddNewAccountActivity.this, android.R.layout.simple_spinner_item, s);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		branchSpinner.setAdapter(arrayAdapter);
		// Enables the branch spinner once it has entries to choose from.
		branchSpinner.setEnabled(true);
	}

	/**
	 * Runs only after both a company and a branch have been selected.
	 */
	private void saveAccount() {
		if (companyIndex >= 0 && branchIndex >= 0) {
			AccountOption company = companyList.get(companyIndex);
			BranchOption branch = branchList.get(branchIndex);
			// With account number 880012 and tab type 2, the record ends in "&880012&2".
			String account = company.toString() + "&" + branch.toString() + "&" + accountNo + "&" + tradeType.getTabType();
			// Duplicates are checked by account number alone, so the same number under another
			// company is rejected.
			if (getWinnerApp().getConnectionManager().containsAccount(accountNo)) {
				showMessage("该帐号已存在");
			} else {
				getWinnerApp().getConnectionManager().addAccount(account);
				showMessage("添加成功");
				// The result intent carries the account number and tab type in its action, for
				// example "880012&2".
				setResult(RESULT_OK, new Intent().setAction(accountNo + "&" + tradeType.getTabType()));
				finish();
			}
		}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_addnewaccount_activity);
		companySpinner = (Spinner) findViewById(R.id.spinner1);
		companySpinner.setOnItemSelectedListener(companySelectedListener);
		
		branchSpinner = (Spinner) findViewById(R.id.spinner2);
		branchSpinner.setOnItemSelectedListener(branchSelectedListener);
		
		tradeTypeSpinner = (Spinner) findViewById(R.id.tradetypespinner);
		tradeTypeSpinner.setOnItemSelectedListener(tradeTypeSelectedListener);
		
		// With no trade tabs configured the screen closes; the remaining views are never looked
		// up.
		if (WinnerApplication.getInstance().getServiceManager().getTabs().size() == 0) {
			showMessage("未配置交易！");
			finish();
		} else {
			CharSequence[] tradeTypes = new CharSequence[WinnerApplication.getInstance().getServiceManager().getTabs().size()];
			for (int i=0; i<WinnerApplication.getInstance().getServiceManager().getTabs().size(); i++)
				tradeTypes[i] = WinnerApplication.getInstance().getServiceManager().getTabs().get(i).getSecondaryName();
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				AddNewAccountActivity.this, android.R.layout.simple_spinner_item, tradeTypes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			tradeTypeSpinner.setAdapter(adapter);
			String temp = KeyValueStore.getInstance(getApplicationContext()).getValue("tradetype");
			if (temp != null)
				try {
					tradeTypeIndex = Integer.parseInt(temp);
				} catch (NumberFormatException e) {
					// ignore
				}
			// An index beyond the tab list falls back to the first tab; for example a stored "5"
			// with 3 tabs selects 0.
			if (tradeTypeSpinner.getCount() > tradeTypeIndex) {
				tradeTypeSpinner.setSelection(tradeTypeIndex);
				tradeType = WinnerApplication.getInstance().getServiceManager().getTabs().get(tradeTypeIndex);
			} else {
				tradeTypeSpinner.setSelection(0);
				tradeType = WinnerApplication.getInstance().getServiceManager().getTabs().get(0);
			}
			// Replaces the trade-type listener installed above with a fresh instance once the
			// initial selection has been made.
			tradeTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectListener(this));
		
			accountEdit = (EditText) findViewById(R.id.account);
			okButton = (Button) findViewById(R.id.ok);
			cancelButton = (Button) findViewById(R.id.cancel);
			// Both buttons share one listener.
			okButton.setOnClickListener(buttonClickListener);
			cancelButton.setOnClickListener(buttonClickListener);
			// Only tab types 1 to 3 start a request; any other type just gets a message, and the
			// company and branch spinners stay empty.
			if ((tradeType.getTabType() >= 1) && (tradeType.getTabType() <= 3)) {
				queryBranches(Integer.toString(tradeType.getTabType()));
			}
			else {
				showMessage("目前不支持" + tradeType.getSecondaryName());
			}
			
			// Runs last because it needs accountEdit to be assigned.
			initViews();
		}
	}
	
	/**
	 * Shows the loading dialog and sends a MacsSecurity request for the given trade type; the
	 * reply goes to handler.
	 */
	public void queryBranches(String tradeType)
	{
		showLoadingDialog();
		RequestHelper.sendMacsSecurity(handler, tradeType);
	}
	
	public void queryCompanies(String code) {
		showLoadingDialog();
		// The company id comes from the companyCode field, passed to parseIntOrDefault with 0 as
		// the fallback.
		RequestHelper.queryFuturesBranch(QuoteUtils.parseIntOrDefault(companyCode, 0), handler);
	}

	// 供外部监听器和回调访问的方法
	public static int getTradeTypeIndex(AddNewAccountActivity activity) {
		return activity.tradeTypeIndex;
	}

	/**
	 * Each setter returns the value it stores, so a listener can assign and use it in one
	 * expression.
	 */
	public static int setTradeTypeIndex(AddNewAccountActivity activity, int index) {
		activity.tradeTypeIndex = index;
		return index;
	}

	public static String setAccountNo(AddNewAccountActivity activity, String accountNo) {
		activity.accountNo = accountNo;
		return accountNo;
	}

	public static TabInfo setTradeType(AddNewAccountActivity activity, TabInfo tradeType) {
		activity.tradeType = tradeType;
		return tradeType;
	}

	public static void onBranchesLoaded(AddNewAccountActivity activity, MacsBranchPacket packet) {
		activity.loadBranches(packet);
	}

	public static void onCompaniesLoaded(AddNewAccountActivity activity, MacsSecurityPacket packet) {
		activity.loadCompanies(packet);
	}

	public static int setCompanyIndex(AddNewAccountActivity activity, int index) {
		activity.companyIndex = index;
		return index;
	}

	public static String setCompanyCode(AddNewAccountActivity activity, String companyCode) {
		activity.companyCode = companyCode;
		return companyCode;
	}

	public static TabInfo getTradeType(AddNewAccountActivity activity) {
		return activity.tradeType;
	}

	public static int setBranchIndex(AddNewAccountActivity activity, int index) {
		activity.branchIndex = index;
		return index;
	}

	public static Button getOkButton(AddNewAccountActivity activity) {
		return activity.okButton;
	}

	public static EditText getAccountEdit(AddNewAccountActivity activity) {
		return activity.accountEdit;
	}

	public static String getAccountNo(AddNewAccountActivity activity) {
		return activity.accountNo;
	}

	public static void performSaveAccount(AddNewAccountActivity activity) {
		// Entry point for the click listener to run the private save logic.
		activity.saveAccount();
	}

	public static List getCompanyList(AddNewAccountActivity activity) {
		// Returns the activity's own list object, so any change made by the caller also affects
		// this screen.
		return activity.companyList;
	}

	public static String getCompanyCode(AddNewAccountActivity activity) {
		return activity.companyCode;
	}

	public static List getBranchList(AddNewAccountActivity activity) {
		return activity.branchList;
	}
}
