/*
 * Password change form. initContent first decides which password types the spinner offers, using
 * the stored three-character "pwdtype" flags when present and otherwise the intent's keytradetype.
 * It then wires the three password fields, the cancel and submit buttons and the on-screen
 * keyboard. The getters and setSelectedType let the listener and handler classes built with this
 * activity read the fields and share the chosen type. The order is fixed: pwdTypeNames must be
 * filled before initViews builds the spinner adapter, and initViews must run before bindKeyboard
 * uses the edit fields.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PasswordChangeHandler;
import unnamed.PasswordClearListener;
import unnamed.PasswordDialogCancelListener;
import unnamed.PasswordExitDialogListener;
import unnamed.PasswordMenuClickListener;
import unnamed.PasswordSubmitListener;
import unnamed.StockKeyboard;

public class PasswordActivity extends AbstractActivity {
    private EditText oldPwdEdit;    //原密码
    private EditText newPwdEdit;    //新密码
    private EditText checkPwdEdit;    //确认密码
    private Button submitButton;    //提交按钮
    private Spinner pwdTypeSpinner;    //下拉选择某类密码
    private Button cancelButton;    //取消按钮
    /**
     * Spinner entries; filled in initContent before initViews passes them to the adapter.
     */
    CharSequence[] pwdTypeNames = null;
    /**
     * Defaults to 1 and is only read from the intent when the stored pwdtype cannot be used.
     */
    private int keyTradeType = 1;
    /**
     * Shared with outside listeners through the getter and setSelectedType; nothing in this class
     * assigns it directly.
     */
    private CharSequence selectedType = null;
    private View.OnClickListener clickListener = new PasswordMenuClickListener(
            this);
    private Handler handler = new PasswordChangeHandler(this);

    /**
     * @return the oldPwdEdit
     */
    public EditText getOldPwdEdit() {

        return oldPwdEdit;
    }

    /**
     * @return the newPwdEdit
     */
    public EditText getNewPwdEdit() {

        return newPwdEdit;
    }

    /**
     * @return the checkPwdEdit
     */
    public EditText getCheckPwdEdit() {

        return checkPwdEdit;
    }

    /**
     * @return the pwdTypeSpinner
     */
    public Spinner getPwdTypeSpinner() {

        return pwdTypeSpinner;
    }

    /**
     * @return the keyTradeType
     */
    public int getKeyTradeType() {

        return keyTradeType;
    }

    /**
     * @return the handler
     */
    public Handler getHandler() {

        return handler;
    }

    /**
     * @return the selectedType
     */
    public CharSequence getSelectedType() {

        return selectedType;
    }

    /**
     * @param selectedType the selectedType to set
     */
    public CharSequence setSelectedType(CharSequence selectedType) {

        // Returns the value just assigned, so a caller can store and use it in one expression.
        return this.selectedType = selectedType;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_password_activity);
        String pwdType = KeyValueStore
                .getInstance(getApplicationContext())
                .getValue("pwdtype");
        // Only a string of exactly three characters is parsed. Each position that equals '1' adds
        // one type, in the fixed order trade, fund, communication: for example, "101" gives 交易密码
        // and 通信密码. Any other character leaves that type out.
        if (!TextUtils.isEmpty(pwdType) && pwdType.length() == 3) {
            List<CharSequence> infoArray = new ArrayList<CharSequence>();
            if (pwdType.charAt(0) == '1') {
                infoArray.add("交易密码");
            }
            if (pwdType.charAt(1) == '1') {
                infoArray.add("资金密码");
            }
            if (pwdType.charAt(2) == '1') {
                infoArray.add("通信密码");
            }
            // If no flag is '1', e.g. "000", the array is empty and the spinner offers nothing.
            pwdTypeNames = new CharSequence[infoArray.size()];
            infoArray.toArray(pwdTypeNames);
        } else {
            // Fallback when the stored value is missing or not three characters long: keytradetype
            // 3 or 2 offers two types, and any other value, including the default 1, offers all
            // three.
            keyTradeType = this.getIntent().getIntExtra("keytradetype",
                    1);
            if (keyTradeType == 3) {
                pwdTypeNames = new CharSequence[]{"交易密码", "资金密码"};
            } else if (keyTradeType == 2) {
                pwdTypeNames = new CharSequence[]{"交易密码", "资金密码"};
            } else {
                pwdTypeNames = new CharSequence[]{"交易密码", "资金密码", "通信密码"};
            }
        }
        initViews();
        setupContextMenu(clickListener);
        bindKeyboard();
    }

    private void initViews() {
        oldPwdEdit = (EditText) findViewById(R.id.oldpwd);
        newPwdEdit = (EditText) findViewById(R.id.newpwd);
        checkPwdEdit = (EditText) findViewById(R.id.checkpwd);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new PasswordClearListener(this));
        pwdTypeSpinner = (Spinner) findViewById(R.id.pwdTypeSpinner);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, pwdTypeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pwdTypeSpinner.setAdapter(adapter);

        submitButton = (Button) findViewById(R.id.submit_ok_button);
        submitButton.setOnClickListener(new PasswordSubmitListener(this));

    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.menu_mima);
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getMarketListMenuItems();
    }

    private void bindKeyboard() {
        ScrollView sv = (ScrollView) findViewById(R.id.sv);

        // Stored in the inherited secondKeyboard field; the three bindings below make this
        // keyboard the input for all three password fields.
        secondKeyboard = new StockKeyboard(this, 0);

        secondKeyboard.bindScrollView(sv);

        secondKeyboard.bindEditText(oldPwdEdit);
        secondKeyboard.bindEditText(newPwdEdit);
        secondKeyboard.bindEditText(checkPwdEdit);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Overwrites the reported keyboard type with KEYBOARD_QWERTY before the base class handles
        // the change, so the base class always sees that value whatever the device reports.
        newConfig.keyboard = android.content.res.Configuration.KEYBOARD_QWERTY;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public DialogInterface.OnClickListener getOkListener() {
        return new PasswordExitDialogListener(
                this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new PasswordDialogCancelListener(this);
    }

}
