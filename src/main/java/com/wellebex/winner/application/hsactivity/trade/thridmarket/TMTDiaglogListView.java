/*
 * A table-row view for the third-market dialog list that inflates trade_thirdmarket_dialog_item
 * into itself and keeps references to its stock name, stock code and agreement number TextViews.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

public class TMTDiaglogListView extends DataSetTableView {

  private static int TMTC_STOCK_CODE_INDEX = -1;
  private static int TMTC_STOCK_NAME_INDEX = -1;
  private TextView stockNameView;
  private TextView stockCodeView;
  private TextView agreementNoView;

  public TMTDiaglogListView(Context context) {
    super(context);

    // Attaching the layout to this view is what lets the findViewById calls below find its
    // children.
    LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    factory.inflate(R.layout.trade_thirdmarket_dialog_item, this, true);

    stockNameView = (TextView) findViewById(R.id.tmt_item_stock_name);
    stockCodeView = (TextView) findViewById(R.id.tmt_item_stock_code);
    agreementNoView = (TextView) findViewById(R.id.tmt_item_agreement_no);
  }
}
