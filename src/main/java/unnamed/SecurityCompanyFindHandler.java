/*
 * Handler kept by the security company search screen. Its handleMessage is empty, so every message
 * sent to it is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.FindSecurityCompany;

public class SecurityCompanyFindHandler extends Handler {


    final FindSecurityCompany company;

    public SecurityCompanyFindHandler(FindSecurityCompany company) {
        this.company = company;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
