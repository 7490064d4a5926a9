/*
 * Dialog button handler for MyStockActivity that dismisses the dialog on any press, whichever
 * button it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockUploadDismissListener implements DialogInterface.OnClickListener {

    public MyStockUploadDismissListener(MyStockActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    final MyStockActivity activity;
}
