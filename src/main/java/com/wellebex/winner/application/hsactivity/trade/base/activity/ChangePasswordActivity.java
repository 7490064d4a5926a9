/*
 * Password change form with old, new and repeated new password fields, all typed through a shared
 * on-screen stock keyboard. The OK button's ChangePasswordClickListener calls
 * performSubmitPassword, which checks the three entries in order and reports the first problem it
 * finds with a message.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.ChangePasswordClickListener;
import unnamed.StockKeyboard;

/**
 * 类描述：修改密码页面
 */

public class ChangePasswordActivity extends AbstractActivity {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button okButton;

	/**
	 * Must run after initViews, because it binds the three password fields, which are assigned
	 * there.
	 */
	private void setupKeyboard() {
		ScrollView scrollView;
		scrollView = (ScrollView) findViewById(R.id.sv);
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(scrollView);
		secondKeyboard.bindEditText(oldPasswordEdit);
		secondKeyboard.bindEditText(newPasswordEdit);
		secondKeyboard.bindEditText(confirmPasswordEdit);
	}

	/**
	 * Checks run in order: old password present, both new entries present, then the two new
	 * entries equal.
	 */
	private void submitPassword() {
		String oldPassword = oldPasswordEdit.getText().toString();
		String newPassword1 = newPasswordEdit.getText().toString();
		String newPassword2 = confirmPasswordEdit.getText().toString();
		if (TextUtils.isEmpty(oldPassword)) {
			showMessage("请输入旧密码!");
		} else {
			if (TextUtils.isEmpty(newPassword2) || TextUtils.isEmpty(newPassword1)) {
				showMessage("请输入新密码!");
			} else {
				// For example, new entries "abc" and "abd" clear both new fields but keep the old
				// password.
				if (!newPassword2.equals(newPassword1)) {
					showMessage("密码输入不一样,请重试!");
					newPasswordEdit.setText("");
					confirmPasswordEdit.setText("");
				} else {
					// When all checks pass, the method only shows this message.
					showMessage("修改密码");
				}
			}
		}
	}

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.old_password);
		newPasswordEdit = (EditText) findViewById(R.id.new_password1);
		confirmPasswordEdit = (EditText) findViewById(R.id.new_password2);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new ChangePasswordClickListener(this));

	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_changepassword_activity);
		// Views are looked up before the keyboard binds to them.
		initViews();
		setupKeyboard();
	}

	@Override
	public CharSequence getAppTitle() {
		return "密码修改";
	}

	// 供外部点击监听器访问的方法
	public static void performSubmitPassword(ChangePasswordActivity activity) {
		activity.submitPassword();
	}
}
