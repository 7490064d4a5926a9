/*
 * Handles clicks inside a third-market trade view shown on the agreement quotes query screen. The
 * confirm button opens TMTConfirmBuySellActivity with the row's stock, amount, price, agreement,
 * buy/sell name and seat values. Any other clicked view is passed to the activity as a
 * DataSetTableView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.items.TMTTradeView;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuotesQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

public class TMTTradeViewClickListener implements View.OnClickListener {
    final TMTTradeView view;
    final Context context;

    public TMTTradeViewClickListener(TMTTradeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View clicked) {
		// The context must be a TMTAgreementQuotesQueryActivity, because this cast runs on every
		// click, before the id check.
		final TMTAgreementQuotesQueryActivity activity=(TMTAgreementQuotesQueryActivity) context;
		if (clicked.getId() == TMTTradeView.getConfirmButton(view).getId()){
			Intent intent = new Intent();
			intent.setClass(context, TMTConfirmBuySellActivity.class);
			intent.putExtra("exchange_type", "9");
			// A buy/sell name that contains the fixed-price sell label sends trade code CB; every
			// other name sends CS.
			if (TMTTradeView.getBsNameView(view).getText().toString().contains("定价卖出"))
				intent.putExtra("key_third_market_trade", "CB");
			else 
				intent.putExtra("key_third_market_trade", "CS");

			// paraFromQuery is set to true and sent along with the values copied from the view's
			// text fields.
			intent.putExtra("paraFromQuery", true);
			intent.putExtra("stock_name", TMTTradeView.getStockNameView(view).getText().toString());
			intent.putExtra("stock_code", TMTTradeView.getStockCodeView(view).getText().toString());
			intent.putExtra("entrust_amount", TMTTradeView.getEntrustAmountView(view).getText().toString());
			intent.putExtra("entrust_price", TMTTradeView.getEntrustPriceView(view).getText().toString());
			intent.putExtra("agreement_no", TMTTradeView.getAgreementNoView(view).getText().toString());
	        intent.putExtra("bs_name", TMTTradeView.getBsNameView(view).getText().toString());
	        intent.putExtra("seat_no", TMTTradeView.getSeatNoView(view).getText().toString());
	        

			activity.startActivity(intent);
		}
		else {
			activity.onTableReady((DataSetTableView)clicked);
		}

    }

}
