/*
 * List screen that sets its layout on start and calls loadCompanies with an empty keyword; its
 * handler is a SecurityCompanyFindHandler created with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.SecurityCompanyFindHandler;

public class FindSecurityCompany extends AbstractListActivity {

    private Handler handler = new SecurityCompanyFindHandler(this);

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.info_serial_activity);
        String key = "";
        loadCompanies(key);
    }

    public void loadCompanies(String keyword) {
    }

}
