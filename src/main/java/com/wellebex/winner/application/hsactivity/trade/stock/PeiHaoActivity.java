/*
 * Date-range query screen built on TradeWithDateActivity. doQuery reads the start and end date
 * fields and sends a TradeQuery with those dates through RequestHelper.sendTradeQueryDirection to
 * messageHandler. handleResult receives the reply: a nonzero return code becomes a toast with the
 * error text. A successful reply for function 406 shows either "没有配号记录！" or the result rows. Row
 * details open STDetailActivity, which is put into revoke mode here.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

public class PeiHaoActivity extends TradeWithDateActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The fields below are assigned after the base setup returns, so only code that reads them
        // later sees these values.
        super.initContent(savedInstanceState);

        setupContextMenu((View.OnClickListener) null);
        titleId = R.string.st_peihao;

        detailActivity = STDetailActivity.class;
        // mode is a static shared by all detail screens; this setting applies to any
        // STDetailActivity started afterwards, until another screen such as STChiCangActivity sets
        // a different mode.
        STDetailActivity.mode = STDetailActivity.MODE_REVOKE;
        detailTitleId = R.string.st_peihaodetail;
    }

    @Override
    public void handleResult(Message message) {
        INetworkEvent event = (INetworkEvent) message.obj;
        if (event.getReturnCode() != 0) {
            hideLoadingDialog();
            Toast.makeText(this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else {
            int functionId = event.getFunctionId();
            byte[] data = event.getMessageBody();
            // Returns before hideLoadingDialog, so a successful reply with no body leaves the
            // loading dialog showing.
            if (data == null) {
                return;
            }
            hideLoadingDialog();
            TradeQuery historyResult;
            // Only function id 406 is handled; a successful reply with any other id just hides the
            // dialog.
            switch (functionId) {
                case 406:
                    historyResult = new TradeQuery(data);
                    if (historyResult != null) {
                        // If the answer object is null, nothing is shown after the dialog is
                        // hidden; a row count of 0 shows the no-record message instead of an empty
                        // result.
                        if (historyResult.getAnsDataObj() != null) {
                            int len = historyResult.getRowCount();
                            if (len == 0) {
                                showMessage("没有配号记录！");
                            } else {
                                showResult(historyResult);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean doQuery() {
        showLoadingDialog();

        // The date texts are sent exactly as typed; this method does no format or order check on
        // them.
        String start = startDateEt.getText().toString();
        String end = endDateEt.getText().toString();
        TradeQuery request = new TradeQuery(103, 406);
        request.setInfoByParam("start_date", start);
        request.setInfoByParam("end_date", end);
        RequestHelper.sendTradeQueryDirection(request, messageHandler);
        return true;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getSellMenuItems();
    }
}
