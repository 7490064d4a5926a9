package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the dialog only for the positive button.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
        }
    }
}
