package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;

import unnamed.RequestHelper;

/**
 * 历史委托
 */
public class HisEntrustActivity extends STHisEntrustActivity {

    @Override
    protected boolean doQuery() {
        showLoadingDialog();
        // Dates are passed exactly as typed, with no format or range check here.
        String startDate = startDateEt.getText().toString();
        String endDate = endDateEt.getText().toString();
        // 查询历史委托
        TradeQuery tradeQuery = new TradeQuery(103, 421);
        tradeQuery.setInfoByParam("start_date", startDate);
        tradeQuery.setInfoByParam("end_date", endDate);
        // The query goes out with the session fields; the reply arrives on the inherited handler,
        // so returning true only means the request was sent.
        RequestHelper.sendHistoryEntrustQuery(tradeQuery, messageHandler);
        return true;
    }

}
