/*
 * Closes itself immediately: onCreate calls finish without ever setting a content view.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.app.Activity;
import android.os.Bundle;

public class noAction extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.finish();
	}

}
