/*
 * Dialog button handler for the branch directory screen that opens the map screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.map.ShowMapActivity;
import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

public class BusinessPartmentMapDialogListener implements DialogInterface.OnClickListener {
	final BusinessPartmentInfoActivity activity;
	
	public BusinessPartmentMapDialogListener(BusinessPartmentInfoActivity orig){
		activity = orig;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike the map list buttons, no mapsite extra is added here, and the which argument is
		// ignored, so every button of this dialog opens the same screen.
		Intent intent = new Intent(activity,ShowMapActivity.class);
		activity.startActivity(intent);
	}
}
