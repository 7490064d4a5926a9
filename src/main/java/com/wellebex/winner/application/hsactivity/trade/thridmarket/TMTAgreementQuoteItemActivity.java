/*
 * An empty screen that adds nothing to the platform Activity.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.app.Activity;

public class TMTAgreementQuoteItemActivity extends Activity
{
}
