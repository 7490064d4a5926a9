/*
 * Shows the details of one third-market entrust. initContent inflates the detail layout, binds
 * thirteen TextViews and the confirm button, then passes this activity to
 * TMTXyhqcxItemActivity.showRow, by which point those views are assigned. The static getters
 * expose seven of the views to code holding an instance. The confirm button's listener is built
 * with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.TMTEntrustQueryItemOrderListener;

public class TMTEntrustQueryItemActivity extends AbstractActivity {

  /**
   * Column indexes all start at -1.
   */
  private int TMTC_STOCK_NAME_INDEX = -1;
  private int TMTC_STOCK_CODE_INDEX = -1;
  private int TMTC_ENTRUST_BS_INDEX = -1;
  private int TMTC_ENTRUST_PRICE_INDEX = -1;
  private int TMTC_ENTRUST_AMOUNT_INDEX = -1;
  private int TMTC_ENTRUST_NO_INDEX = -1;
  private int TMTC_REPORT_TIME_INDEX = -1;
  private int TMTC_SEAT_NO_INDEX = -1;
  private int TMTC_HOLDER_ID_INDEX = -1;
  private int TMTC_HOLDER_NAME_INDEX = -1;
  private int TMTC_CONTACT_METHOD = -1;
  private int TMTC_BUSINESS_NO = -1;

  private TextView securityCodeView;
  private TextView securityNameView;
  private TextView designatedNoView;
  private TextView tradeCodeView;
  private TextView priceView;
  private TextView volumeView;

  private TextView bsTypeView;
  private TextView serialNoView;
  private TextView reportTimeView;
  private TextView reportNoView;
  private TextView shareholderCodeView;
  private TextView shareholderNameView;
  private TextView contactView;
  private Button confirmTradeBtn;
  private View.OnClickListener clickListener = new TMTEntrustQueryItemOrderListener(this);

  @Override
  public void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.trade_thirdmarket_xyhqcx_detail_activity);
    initViews();
    TMTXyhqcxItemActivity.showRow(this);
  }

  /**
   * The title reuses the xyhqcx detail title string.
   */
  @Override
  public CharSequence getAppTitle() {
    return this.getResources().getString(R.string.tmt_xyhqcx_title_detail);
  }

  /**
   * Each lookup binds one labelled field of the detail layout; the order of these calls does not
   * matter, only that they finish before showRow runs.
   */
  private void initViews() {
    securityCodeView = ((TextView) findViewById(R.id.tmt_detail_yxzqdm));
    securityNameView = ((TextView) findViewById(R.id.tmt_detail_yxzqmc));
    designatedNoView = ((TextView) findViewById(R.id.tmt_detail_yxzdydh));
    tradeCodeView = ((TextView) findViewById(R.id.tmt_detail_yxxwdm));
    priceView = ((TextView) findViewById(R.id.tmt_detail_yxsbjg));
    volumeView = ((TextView) findViewById(R.id.tmt_detail_yxsbsl));

    bsTypeView = ((TextView) findViewById(R.id.tmt_detail_yxmmlb));
    serialNoView = ((TextView) findViewById(R.id.tmt_detail_yxlsh));
    reportTimeView = ((TextView) findViewById(R.id.tmt_detail_yxsbsj));
    reportNoView = ((TextView) findViewById(R.id.tmt_detail_yxsbxh));
    shareholderCodeView = ((TextView) findViewById(R.id.tmt_detail_yxyhdm));
    shareholderNameView = ((TextView) findViewById(R.id.tmt_detail_yxyhmc));
    contactView = ((TextView) findViewById(R.id.tmt_detail_yxlxfs));

    // The confirm button is the only view given a click listener here.
    confirmTradeBtn = (Button) findViewById(R.id.confirmtradebtn);
    confirmTradeBtn.setOnClickListener(clickListener);
  }

  /**
   * Static getters return the bound views, or null before initViews has run.
   */
  public static TextView getDesignatedNoView(TMTEntrustQueryItemActivity s) {
    return s.designatedNoView;
  }

  public static TextView getTradeCodeView(TMTEntrustQueryItemActivity s) {
    return s.tradeCodeView;
  }

  public static TextView getPriceView(TMTEntrustQueryItemActivity s) {
    return s.priceView;
  }

  public static TextView getVolumeView(TMTEntrustQueryItemActivity s) {
    return s.volumeView;
  }

  public static TextView getSecurityCodeView(TMTEntrustQueryItemActivity s) {
    return s.securityCodeView;
  }

  public static TextView getSecurityNameView(TMTEntrustQueryItemActivity s) {
    return s.securityNameView;
  }

  public static TextView getBsTypeView(TMTEntrustQueryItemActivity s) {
    return s.bsTypeView;
  }

}
