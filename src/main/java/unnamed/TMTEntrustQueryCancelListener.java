/*
 * Dialog button listener bound to the entrust query screen; its click callback has an empty body
 * and leaves the screen untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryActivity;

/**
 * 三板交易委托查询取消监听器
 *
 */
public class TMTEntrustQueryCancelListener implements DialogInterface.OnClickListener {

    final TMTEntrustQueryActivity activity;

    public TMTEntrustQueryCancelListener(TMTEntrustQueryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
