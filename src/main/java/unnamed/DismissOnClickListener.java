package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the dialog only for the positive button (-1 is DialogInterface.BUTTON_POSITIVE).
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == -1) {
            dialogInterface.dismiss();
        }
    }
}
