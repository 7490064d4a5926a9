/*
 * Lists branch offices. On start it sets the layout and calls loadDepartments. loadDepartments
 * sends a futures-branch query whose numeric id comes from securityCompanyKey, with the reply
 * going to DepartmentFindHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.DepartmentFindHandler;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;

public class FindBussiesDepartment extends AbstractListActivity {

    /**
     * Passed to QuoteUtils.parseIntOrDefault with a default of 0 when the query id is built.
     */
    private String securityCompanyKey = "gdzq";

    private Handler handler = new DepartmentFindHandler(this);

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.info_serial_activity);
        String key = "";
        loadDepartments(key);
    }

    public void loadDepartments(String keyword) {
        // The parsed int is widened to long for the query id. The handler receives the reply.
        RequestHelper.queryFuturesBranch((long) QuoteUtils.parseIntOrDefault(securityCompanyKey, 0), handler);
    }

}
