/*
 * Collects the form for opening a fund account and sends it. initContent binds the views.
 * initSpinners then shows the loading dialog, sends the fund company and user info queries with
 * the FundOpenAccountHandler and fills the fixed option lists, and initKeyboard attaches the
 * on-screen keyboard. The user info and fund company answers can reach their private fields only
 * through the static setters. submitOpenAccount refuses to send until both are present, then
 * merges the stored user details with the form values into one FundOpenAccoPacket and sends it
 * with the same handler. The static methods at the end expose private fields and submitOpenAccount
 * to classes that hold this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.FundOpenAccountClickListener;
import unnamed.FundOpenAccountHandler;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

public class FundOpenAccountActivity extends AbstractActivity {
	/**
	 * Assigned only through setUserInfo; its values fill the personal fields of the packet,
	 * including id_kind and id_no, which are not taken from the id type spinner or the id number
	 * field.
	 */
	private QueryUserInfo userInfo;
	private EditText clientNumberEt, idNumberEt, postCodeEt, faxNumberEt, cellNumberEt, telNumberEt;
	private Spinner occupationSpinner, statementDeliverySpinner;
	private Spinner sexSpinner, earningSpinner, educationSpinner, largeRedemptionSpinner, idTypeSpinner, departmentSpinner;
	private Button okButton;
	/**
	 * Assigned only through setFundCompanyQuery; submitOpenAccount sets its index from the
	 * department spinner before reading the company.
	 */
	private FundCompanyQuery fundCompanyQuery;
	/**
	 * Receives the replies to both startup queries and to the open-account request.
	 */
	private Handler handler = new FundOpenAccountHandler(this);

	private void bindViews() {
		departmentSpinner = (Spinner) findViewById(R.id.register_department_spinner);
		clientNumberEt = (EditText) findViewById(R.id.client_number_et);
		idTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
		idNumberEt = (EditText) findViewById(R.id.id_number_et);
		postCodeEt = (EditText) findViewById(R.id.post_code_et);
		faxNumberEt = (EditText) findViewById(R.id.fax_number_et);
		cellNumberEt = (EditText) findViewById(R.id.cell_number_et);
		telNumberEt = (EditText) findViewById(R.id.tel_number_et);
		occupationSpinner = (Spinner) findViewById(R.id.client_occupation_spinner);
		sexSpinner = (Spinner) findViewById(R.id.client_sex_spinner);
		earningSpinner = (Spinner) findViewById(R.id.client_earning_spinner);
		educationSpinner = (Spinner) findViewById(R.id.client_education_spinner);
		statementDeliverySpinner = (Spinner) findViewById(R.id.client_statement1_spinner);
		largeRedemptionSpinner = (Spinner) findViewById(R.id.client_statement2_spinner);
		okButton = (Button) findViewById(R.id.fund_ok_button);
		okButton.setOnClickListener(new FundOpenAccountClickListener(this));
	}

	private void initKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// Five fields are bound to the StockKeyboard together with the scroll view sv; idNumberEt
		// is not bound.
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(sv);
		secondKeyboard.bindEditText(clientNumberEt);
		secondKeyboard.bindEditText(postCodeEt);
		secondKeyboard.bindEditText(faxNumberEt);
		secondKeyboard.bindEditText(cellNumberEt);
		secondKeyboard.bindEditText(telNumberEt);
	}

	/**
	 * Builds the request from the stored user info plus the form. Every failed check sets
	 * warningTitle and shows ALERT_DIALOG without sending anything.
	 */
	private void submitOpenAccount() {
		FundOpenAccoPacket packet = new FundOpenAccoPacket();
		// Cleared first so each attempt starts with no warning; every early return below sets a
		// new one before showing ALERT_DIALOG.
		warningTitle = null;
		// Both startup answers must have been stored; because of the check order, missing user
		// info is reported even when the company data is also missing.
		if (userInfo == null) {
			warningTitle = "无用户信息,请重新开户！";
			showDialog(ALERT_DIALOG);
			return;
		}

		if (fundCompanyQuery == null) {
			warningTitle = "无基金公司信息,请重新开户！";
			showDialog(ALERT_DIALOG);
			return;
		}

		String address = userInfo.getAddress();
		String city = userInfo.getCity();
		String clientName = userInfo.getClientName();
		String clientStatus = userInfo.getClientStatus();
		String clientType = userInfo.getClientType();
		String email = userInfo.getEmail();
		String idKind = userInfo.getIDKind();
		String idNum = userInfo.getIDNum();
		String mobilePhone = userInfo.getMobilePhone();
		String nationality = userInfo.getNationality();
		String openDate = userInfo.getOpenDate();
		String phoneCode = userInfo.getPhoneCode();
		String province = userInfo.getProvince();
		String remark = userInfo.getRemark();
		String section = userInfo.getSection();
		String sessionNum = userInfo.getSessionNum();
		String userData = userInfo.getUserData();

		// Mobile number, session number and user data go through dedicated setters; the other
		// stored user details are copied by parameter name.
		packet.setMobileCode(mobilePhone);
		packet.setSessionNum(sessionNum);
		packet.setUserData(userData);
		packet.setInfoByParam("address", address);
		packet.setInfoByParam("city", city);
		packet.setInfoByParam("client_name", clientName);
		packet.setInfoByParam("client_status", clientStatus);
		packet.setInfoByParam("client_type", clientType);
		packet.setInfoByParam("e_mail", email);
		packet.setInfoByParam("id_kind", idKind);
		packet.setInfoByParam("id_no", idNum);
		packet.setInfoByParam("nationality", nationality);
		packet.setInfoByParam("open_date", openDate);
		packet.setInfoByParam("phonecode", phoneCode);
		packet.setInfoByParam("province", province);
		packet.setInfoByParam("remark", remark);
		packet.setInfoByParam("section", section);
		// The selected position of the department spinner is handed to fundCompanyQuery.setIndex
		// before getFundCompany is read, so the company that is sent follows the spinner's
		// position.
		int pos = departmentSpinner.getSelectedItemPosition();
		fundCompanyQuery.setIndex(pos);
		packet.setFundCompany(fundCompanyQuery.getFundCompany());
		// The post code is the only form field that must be filled; the check runs after the
		// packet is partly built, but an empty code still returns before anything is sent.
		if (postCodeEt.getText().length() == 0) {
			warningTitle = "邮政编码不能为空！";
			showDialog(ALERT_DIALOG);
			return;
		}
		packet.setInfoByParam("zipcode", postCodeEt.getText().toString());
		packet.setInfoByParam("fax", faxNumberEt.getText().toString());
		packet.setInfoByParam("mobiletelephone", cellNumberEt.getText().toString());
		packet.setInfoByParam("home_tel", telNumberEt.getText().toString());
		// Occupation, education and statement delivery are sent as position plus one, so the first
		// item of each sends "1"; sex, income and the large-redemption choice send the raw
		// position, so their first item sends "0".
		packet.setInfoByParam("vocation", String.valueOf(occupationSpinner.getSelectedItemPosition() + 1));
		packet.setInfoByParam("sex", String.valueOf(sexSpinner.getSelectedItemPosition()));
		// With the seven earning items, income runs from "0" for the first to "6" for the last.
		packet.setInfoByParam("income", String.valueOf(earningSpinner.getSelectedItemPosition()));
		packet.setInfoByParam("edu_level", String.valueOf(educationSpinner.getSelectedItemPosition() + 1));
		packet.setInfoByParam("statementflag", String.valueOf(statementDeliverySpinner.getSelectedItemPosition() + 1));
		packet.setInfoByParam("JJSHFS", String.valueOf(largeRedemptionSpinner.getSelectedItemPosition()));

		showLoadingDialog();
		RequestHelper.sendFundOpenAccount(packet, handler);
	}

	private void initSpinners() {
		// One loading dialog is shown for both startup queries, which are sent before any option
		// list is set.
		showLoadingDialog();
		RequestHelper.queryFundCompany(handler);
		RequestHelper.queryUserInfo(handler);
		// This eight-item list fills the occupation spinner, not departmentSpinner; with the
		// plus-one encoding, its last item sends vocation "8".
		CharSequence[] departmentCS = { "政府部门", "教科文", "金融", "商贸", "房产地", "制造业", "自由职业", "其他" };
		ArrayAdapter<CharSequence> occupationAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				departmentCS);
		occupationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		occupationSpinner.setAdapter(occupationAdapter);
		CharSequence[] sexCS = { "男", "女" };
		ArrayAdapter<CharSequence> sexAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, sexCS);
		sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(sexAdapter);
		CharSequence[] earningCS = { "500以下", "500-1000", "1000-2000", "2000-3000", "3000-4000", "5000-10000", "10000以上" };
		ArrayAdapter<CharSequence> earningAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				earningCS);
		earningAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		earningSpinner.setAdapter(earningAdapter);
		CharSequence[] educationCS = { "初中及以下", "高中/中专", "大专到本科", "硕士及以上" };
		ArrayAdapter<CharSequence> educationAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				educationCS);
		educationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		educationSpinner.setAdapter(educationAdapter);
		CharSequence[] statement1CS = { "不寄送", "按月", "按季", "半年", "一年" };
		ArrayAdapter<CharSequence> statement1Adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				statement1CS);
		statement1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statementDeliverySpinner.setAdapter(statement1Adapter);
		// This two-item list feeds largeRedemptionSpinner, which is sent as JJSHFS "0" or "1".
		CharSequence[] statement2CS = { "取消", "顺延" };
		ArrayAdapter<CharSequence> statement2Adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				statement2CS);
		statement2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		largeRedemptionSpinner.setAdapter(statement2Adapter);
		// The id type list only fills the spinner; submitOpenAccount does not read its selection.
		CharSequence[] idTypeCS = { "身份证", "护照", "军官证", "士兵证", "回乡证", "户口本", "外国护照", "其他" };
		ArrayAdapter<CharSequence> idTypeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
				idTypeCS);
		idTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypeAdapter);
	}

	@Override
	public void initContent(Bundle icicle) {
		// bindViews must run before initSpinners and initKeyboard, because both use the fields it
		// assigns.
		setContentView(R.layout.trade_fund_openaccount_activity);
		bindViews();
		initSpinners();
		initKeyboard();
	}

	// *************以下仅作为中转***************//

	public static void submitFromActivity(FundOpenAccountActivity activity) {
		// Lets code that holds the activity trigger the private submit, with all its checks.
		activity.submitOpenAccount();
	}

	public static Spinner getDepartmentSpinner(FundOpenAccountActivity activity) {
		return activity.departmentSpinner;
	}

	public static FundCompanyQuery getFundCompanyQuery(FundOpenAccountActivity activity) {
		return activity.fundCompanyQuery;
	}

	public static EditText getCellNumberEt(FundOpenAccountActivity activity) {
		return activity.cellNumberEt;
	}

	public static EditText getPostCodeEt(FundOpenAccountActivity activity) {
		return activity.postCodeEt;
	}

	public static EditText getTelNumberEt(FundOpenAccountActivity activity) {
		return activity.telNumberEt;
	}

	public static EditText getIdNumberEt(FundOpenAccountActivity activity) {
		return activity.idNumberEt;
	}

	public static EditText getClientNumberEt(FundOpenAccountActivity activity) {
		return activity.clientNumberEt;
	}

	/**
	 * Returns the value it was given, so a caller can store it and use it in one expression.
	 */
	public static QueryUserInfo setUserInfo(FundOpenAccountActivity activity, QueryUserInfo userInfo) {
		activity.userInfo = userInfo;
		return userInfo;
	}

	public static QueryUserInfo getUserInfo(FundOpenAccountActivity activity) {
		return activity.userInfo;
	}

	/**
	 * Follows the same pattern as setUserInfo, for the fund company data.
	 */
	public static FundCompanyQuery setFundCompanyQuery(FundOpenAccountActivity activity, FundCompanyQuery fundCompanyQuery) {
		activity.fundCompanyQuery = fundCompanyQuery;
		return fundCompanyQuery;
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ft_kaihu);
	}
}
