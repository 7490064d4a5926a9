/*
 * Lets the user switch a fund's dividend mode between cash and reinvestment. On start it binds the
 * radios, runs the base setup, attaches the stock keyboard to the fund code field and loads the
 * fund accounts. For the OK button id, onViewClick shows a confirmation built from the code and
 * the chosen mode. submitFundRequest then builds the setting packet with company, charge type and,
 * if accounts were loaded, the matching account, and sends it. onNetworkMessage dispatches replies
 * by function id: quotes go to onQueryResult, accounts are kept, and setting replies clear the
 * form or show the error.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDivFlagSettingPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;

/**
 * 修改分红方式页面
 */
public class FundFenhongActivity extends AbstractFundActivity {

    private RadioButton cashRadio;
    private RadioButton reinvestRadio;
    /**
     * Answer of the last account query; while it is null, submitFundRequest sends the packet
     * without an account.
     */
    private TradeQuery accountQuery;

    @Override
    public void initContent(Bundle bundle) {
        // The layout must come first, because the base initContent looks up views in it.
        setContentView(R.layout.trade_fund_fenhong_activity);
        this.cashRadio = (RadioButton) findViewById(R.id.fenhong_xianjin_rb);
        this.reinvestRadio = (RadioButton) findViewById(R.id.fenhong_touzi_rb);
        super.initContent(bundle);
        setupContextMenu(null);
        // Needs fundCodeEdit, which super.initContent assigns.
        initFundInput();

        queryFundAccounts();
    }

    /**
     * Loads fund accounts (7414) so submitFundRequest can match an account to the fund company.
     */
    private void queryFundAccounts() {
        RequestHelper.queryFundAccounts(handler);
    }

    private void initFundInput() {
        ScrollView view = (ScrollView) findViewById(R.id.sv);
        this.secondKeyboard = new StockKeyboard(this, 0);
        this.secondKeyboard.bindScrollView(view);
        this.secondKeyboard.bindEditText(this.fundCodeEdit);
    }

    @Override
    public void onNetworkMessage(Message msg) {
        if (msg.obj instanceof INetworkEvent) {
            // The loading dialog closes for every network event, success or not.
            hideLoadingDialog();

            // 关闭等待界面

            INetworkEvent event = (INetworkEvent) msg.obj;
            byte[] data = event.getMessageBody();
            if (NetworkHub.isSuccess(event)) {
                switch (event.getFunctionId()) {
                    case 7406: // 设置分红方式
                        FundDivFlagSettingPacket rpacket = new FundDivFlagSettingPacket(
                                data);
                        // An error number of "0" means the setting took effect, so the fund fields
                        // are emptied for the next entry; any other value shows errorInfo in a
                        // dialog.
                        if (rpacket.getErrorNum().equals("0")) {
                            fundCodeEdit.setText("");
                            fundNameView.setText("");
                            fundNavView.setText("");
                        } else {
                            String errorInfo = rpacket.getErrorInfo();
                            new AlertDialog.Builder(this).setTitle(
                                    R.string.ft_shuhui).setNegativeButton("确定",
                                    null).setIcon(android.R.drawable.ic_menu_agenda)
                                    .setMessage(errorInfo).show();
                        }

                        break;
                    case 7413: // 基金行情查询
                        // A missing body is treated as an unknown fund code.
                        if (data == null) {
                            showToast(R.string.nullsuchfund);
                            break;
                        }
                        FundQuoteQuery query = new FundQuoteQuery(data);
                        this.onQueryResult(query);
                        break;
                    case 7414: // 基金账户查询
                        // Replaces any earlier account list; submitFundRequest reads it later.
                        this.accountQuery = new TradeQuery(data);
                        break;
                    default:
                        break;
                }
            } else {
                showMessage(event.getErrorInfo());
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fund_ok_button:
                // 检查基金代码
                String fundCode = this.fundCodeEdit.getText().toString();
                // An empty code stops here with a toast, before any dialog.
                if (fundCode.length() == 0) {
                    showToast(R.string.codeisnull);
                    return;
                }
                // Confirm text names the chosen mode; ALERT_DIALOG is the confirmation.
                int resId = this.cashRadio.isChecked() ? R.string.xianjin : R.string.zaitouzi;
                warningTitle = "基金代码：" + fundCode + "\n分红方式：" + getResources().getString(resId);
                showDialog(ALERT_DIALOG);
                break;
            default:
                break;
        }
    }

    @Override
    public CharSequence getAppTitle() {
        return this.getResources().getString(R.string.ft_fenhong);
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getFundFenhongQuoteMenuItems();
    }
    
    @Override
    public List<MenuItem2> getExtraMenuItems() {
    	return MenuItems.getFundFenhongMenuItems();
    }

    @Override
    public int getWarningTitleResId() {
        return R.string.ft_fenhong;
    }

    @Override
    public void submitFundRequest() {
        showLoadingDialog();
        FundDivFlagSettingPacket packet = new FundDivFlagSettingPacket();// 请求报文数据包
        packet.setFundCode(this.fundCodeEdit.getText().toString());
        packet.setFundCompany(this.fundCompany);
        packet.setChargeType(this.chargeType);
        // The account match runs only when account data was loaded; otherwise the request goes
        // without a stock account.
        if (accountQuery != null && accountQuery.getAnsDataObj() != null) {
            String fundAccount = null;
            accountQuery.beforeFirst();
            while (accountQuery.nextRow()) {
                String fundCompany2 = accountQuery.getInfoByParam("fund_company");
                String rowAccount = accountQuery.getInfoByParam("stock_account");
                if (fundCompany2 == null || rowAccount == null) {
                    continue;
                }
                // Only the first row whose company equals the quoted fundCompany is used, and rows
                // missing a company or account are skipped; when fundCompany is null no row
                // matches.
                if (fundCompany2.equals(fundCompany)) {
                    fundAccount = rowAccount;
                    packet.setStockAccount(fundAccount);
                    break;
                }
            }
            // fundAccount is set only when an account with a matching company was found.
            if (fundAccount == null) {
                showMessage("您没有该基金代码所对应的基金帐号");
                hideLoadingDialog();
                return;
            }
        }
        // 红利设置
        if (this.reinvestRadio.isChecked()) {
            packet.setDivFlag("0");
        } else {
            packet.setDivFlag("1");
        }
        RequestHelper.sendFundDivFlagSetting(packet, handler);
    }
}
