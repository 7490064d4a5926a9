/*
 * Dialog button listener holding the entrust query screen; the click callback has an empty body,
 * so a click changes nothing on that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryActivity;

/**
 * 三板交易委托查询对话框监听器
 *
 */
public class TMTEntrustQueryDialogListener implements DialogInterface.OnClickListener {

    final TMTEntrustQueryActivity activity;

    public TMTEntrustQueryDialogListener(TMTEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
