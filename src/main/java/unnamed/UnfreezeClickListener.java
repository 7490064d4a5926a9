/*
 * Click listener for the unfreeze button of a failed collateral submission dialog; it keeps the
 * response handler that created it.
 */
package unnamed;

import android.content.DialogInterface;

class UnfreezeClickListener implements DialogInterface.OnClickListener {
    final DanBWDResponseHandler handler;

    UnfreezeClickListener(final DanBWDResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
