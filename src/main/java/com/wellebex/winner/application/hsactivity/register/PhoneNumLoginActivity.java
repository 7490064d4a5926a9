/*
 * Builds a login screen whose tabs come from the colon-separated "reg_support" config value: each
 * entry "2" creates a VerifyCodeType view, and each view gets a tab in titleLayout, with the view
 * as the tab's tag, while only the selected view is placed in contentLayout. Tab clicks go to a
 * PhoneNumTabClickListener built with this activity. The static accessors give code holding an
 * activity reference the selected view, the tab list and the content layout. The back key either
 * closes an open keyboard or raises the exit question, and exitRequested decides the warning text
 * and whether a cancel listener is offered.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.registerTypeView.RegisterType;
import com.wellebex.winner.application.hsactivity.register.registerTypeView.VerifyCodeType;

import java.util.ArrayList;

import unnamed.PhoneNumLoginExitListener;
import unnamed.PhoneNumTabClickListener;
import unnamed.StockKeyboard;

public class PhoneNumLoginActivity extends AbstractActivity {

    private ArrayList<RegisterType> registerTypes = new ArrayList<RegisterType>(); // 注册类型的View
    private ArrayList<TextView> tabViews = new ArrayList<TextView>(); // 导航tab

    private int selectedIndex = 0; // 当前导航tab选择的位置
    private View selectedView = null; // 当前导航tab选择的view
    private View.OnClickListener tabClickListener = new PhoneNumTabClickListener(this); // 导航tab的点击事件

    private LinearLayout titleLayout;
    private LinearLayout contentLayout;
    private ImageView logoIcon;

    public boolean exitRequested = false; // 退出标记
    /**
     * One listener instance serves as the OK listener and, once exit is requested, as the cancel
     * listener too.
     */
    DialogInterface.OnClickListener dialogListener = new PhoneNumLoginExitListener(this);


    /**
     * Creates the inherited secondKeyboard and ties it to the scroll view; it has to exist before
     * initRegisterTypes, which hands it to VerifyCodeType.
     */
    private void initScrollView() {
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        secondKeyboard = new StockKeyboard(this, 0);
        secondKeyboard.bindScrollView(scrollView);
    }


    /**
     * Static accessors let code holding an activity reference read or replace the selected tab
     * view and reach the tab list and content layout; setSelectedView returns the view it stored.
     */
    public static View getSelectedView(PhoneNumLoginActivity phoneNumLoginActivity) {
        return phoneNumLoginActivity.selectedView;
    }

    public static View setSelectedView(PhoneNumLoginActivity phoneNumLoginActivity, View selectedView) {
        phoneNumLoginActivity.selectedView = selectedView;
        return selectedView;
    }

    public static ArrayList getTabViews(PhoneNumLoginActivity phoneNumLoginActivity) {
        return phoneNumLoginActivity.tabViews;
    }

    public static LinearLayout getContentLayout(PhoneNumLoginActivity phoneNumLoginActivity) {
        return phoneNumLoginActivity.contentLayout;
    }

    private void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.title);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        logoIcon = (ImageView) findViewById(R.id.logoicon);
        logoIcon.setBackgroundResource(R.drawable.registlogo);
        findViewById(R.id.log_layout).setVisibility(View.GONE);
    }

    @Override
    public void onRefreshData() {
        // Setting the flag first makes getWarningText return the confirm-exit question and
        // getCancelListener return a listener for the dialog shown next.
        exitRequested = true;
        showDialog(ALERT_DIALOG);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Order matters: initViews finds the layouts and initScrollView creates secondKeyboard,
        // and initRegisterTypes uses both.
        setContentView(R.layout.register_activity_frame);
        initViews();
        initScrollView();
        initRegisterTypes();
    }

    @Override
    public String getWarningText() {
        // While exit is requested, the text asks the user to confirm quitting the app by name;
        // otherwise the inherited warningTitle is returned.
        if (exitRequested) {
            return "确定退出" + getResources().getString(R.string.app_name) + "?";
        }
        return warningTitle;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case CONFIRM_DIALOG:
                // The later setCancelable(false) overrides the true given here, so the back key
                // doesn't dismiss this dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(true).setTitle(getWarningTitleResId()).setMessage(getWarningText());
                // 确定取消键是否允许
                builder.setCancelable(false);
                DialogInterface.OnClickListener okLis = this.getOkListener();
                // The OK button is added only when getOkListener returns non-null; any other
                // dialog id falls through to the superclass.
                if (okLis != null) {
                    builder.setPositiveButton(android.R.string.ok, okLis);
                }
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes whichever keyboard is showing, and only when none is showing does
            // it start the exit question; either way the event is consumed by returning true.
            if ((keyboard != null && keyboard.isShowing()) || (secondKeyboard != null && secondKeyboard.isShowing())) {
                closePopups();
            } else {
                /**
                 * 可以在映射到普通的退出程序的键盘事件无效
                 */
                this.onRefreshData();
            }
        } else {
            // Other keys return false without calling super, which reports them as not handled
            // here.
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 不需要搜索按钮
        searchButton.setVisibility(View.GONE);
    }

    @Override
    public DialogInterface.OnClickListener getOkListener() {

        return dialogListener;
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        // No cancel listener is offered until exit has been requested.
        if (!exitRequested) {

            return null;
        }
        return dialogListener;
    }

    public void openHomeScreen() {
        // Starts HomeConfigActivity without finishing this activity, so this one stays on the back
        // stack.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), HomeConfigActivity.class);
        PhoneNumLoginActivity.this.startActivity(intent);
    }

    private void initRegisterTypes() {
        // Example: reg_support "2:1" splits into ["2","1"], and only "2" adds a view, so one tab
        // is built. An entry "1" adds nothing, and either entry at position 0 sets the selected
        // index to 0, the value it already holds.
        String support = getWinnerApp().getConfig().getValue("reg_support");
        String[] results = support.split(":");
        for (int i = 0; i < results.length; i++) {
            if (results[i].equals("2")) {
                registerTypes.add(new VerifyCodeType(this, secondKeyboard));
                if (i == 0)
                    setSelectedIndex(0);
            } else if (results[i].equals("1")) {
                if (i == 0)
                    setSelectedIndex(0);
            }
        }

        int position = 0;
        // position counts views in registerTypes, not config entries, and it is compared with
        // selectedIndex in that order.
        for (RegisterType registerType : registerTypes) {
            TextView tabView = new TextView(this);
            tabViews.add(tabView);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tabView.setText(registerType.getTitle());
            tabView.setTag(registerType);
            tabView.setTextColor(getResources().getColor(R.color.home_text_color));
            tabView.setBackgroundResource(R.drawable.regist_button);
            tabView.setOnClickListener(tabClickListener);
            tabView.setGravity(Gravity.CENTER);

            // Only the selected type is added to contentLayout; the other views stay unattached.
            if (position == selectedIndex) {
                selectedView = tabView;
                tabView.setSelected(true);
                contentLayout.addView(registerType, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tab has FILL_PARENT with weight 1, so the tabs split titleLayout's space
            // evenly.
            lp.weight = 1;
            titleLayout.addView(tabView, lp);

            position++;
        }
    }

}
