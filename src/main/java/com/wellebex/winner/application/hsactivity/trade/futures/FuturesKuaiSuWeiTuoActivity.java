/*
 * Quick futures order screen: the user types a contract code, the screen looks it up in the code
 * table, requests its real-time quote and shows the best bid and ask price and volume, and an
 * opening order can then be sent at one of those prices. Control goes from the code watcher to
 * queryStockExchange, from the code-table reply to requestQuote, which stores quoteCode and
 * requests the combo quote, and then to updateQuote, which applies only real-time packets that
 * setAnsCodeInfo accepts for quoteCode. The order buttons and the two quote rows share
 * clickListener. Orders pass through the static submitOrder into the instance submitOrder, and
 * handler is given for the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InputValidatorWatcher;
import unnamed.KuaiSuNoopClickListener;
import unnamed.KuaiSuResultHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * @description: 期货-快速委托
 */
public class FuturesKuaiSuWeiTuoActivity extends AbstractActivity {

	private TextView buy1PriceView;
	private TextView sell1PriceView;
	private TextView buy1AmountView;
	private TextView sell1AmountView;
	private EditText contractCodeInput;
	private EditText amountInput;
	private Button buyPriceBuyButton;
	private Button sellPriceBuyButton;
	private Button buyPriceSellButton;
	private Button sellPriceSellButton;
	/**
	 * Parsed from the chosen quote row on each submitOrder call; -1 marks text that did not parse,
	 * and any value of zero or below blocks the order.
	 */
	private double selectedPrice = -1;

	/** 所查行情的合约, 码表应答之前为null */
	private CodeInfo quoteCode;

	private com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiView fenshiView;

	/**
	 * One listener instance is shared by the four order buttons and the buy-1 and sell-1 rows.
	 */
	private View.OnClickListener clickListener = new KuaiSuNoopClickListener(this);

	/**
	 * The same handler is given to the code-table lookup, the combo quote request and the order
	 * send, so all three replies come back here.
	 */
	private Handler handler = new KuaiSuResultHandler(this);

	private void initViews() {

		contractCodeInput = (EditText) findViewById(R.id.heyue_code_name_et);
		amountInput = (EditText) findViewById(R.id.weituo_amount_et);
		// 输入合约代码后清空买一卖一并查询码表(217), 其应答由handler转给requestQuote, 与普通委托相同
		contractCodeInput.addTextChangedListener(new InputValidatorWatcher(3, 6) {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Each edit drops quoteCode and blanks the bid and ask so figures for the previous
				// code are not left on screen; the lookup is skipped when the trimmed text is
				// empty.
				quoteCode = null;
				// These views are assigned further down in initViews; this works because the
				// watcher fires only on edits made after initViews has returned.
				for (TextView view : new TextView[] { buy1PriceView, sell1PriceView, buy1AmountView, sell1AmountView })
					view.setText("");
				if (s.toString().trim().length() > 0)
					RequestHelper.queryStockExchange(handler, 1, s.toString().trim());
			}
		});
		// 走势图

		fenshiView = (com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiView) findViewById(R.id.fenshi_view_1);

		// The buy-1 and sell-1 rows are clickable as well as the buttons.
		findViewById(R.id.ftt_buy1_tr).setOnClickListener(clickListener);
		findViewById(R.id.ftt_sell1_tr).setOnClickListener(clickListener);

		buy1PriceView = (TextView) findViewById(R.id.ftt_buy1_price_tv);
		sell1PriceView = (TextView) findViewById(R.id.ftt_sell1_price_tv);
		buy1AmountView = (TextView) findViewById(R.id.ftt_buy1_amount_tv);
		sell1AmountView = (TextView) findViewById(R.id.ftt_sell1_amount_tv);

		buyPriceBuyButton = (Button) findViewById(R.id.buyprice_buy_btn);
		sellPriceBuyButton = (Button) findViewById(R.id.sellprice_buy_btn);
		buyPriceSellButton = (Button) findViewById(R.id.buyprice_sell_btn);
		sellPriceSellButton = (Button) findViewById(R.id.sellprice_sell_btn);

		buyPriceBuyButton.setOnClickListener(clickListener);
		sellPriceBuyButton.setOnClickListener(clickListener);
		buyPriceSellButton.setOnClickListener(clickListener);
		sellPriceSellButton.setOnClickListener(clickListener);
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		// The layout has to be set first, because initViews looks its views up in it.
		setContentView(R.layout.trade_futures_kuaisuweituo_activity);
		initViews();
		setupContextMenu(null);

	}

	@Override
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.ftt_kuaisuweituo);
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesTradeMenuItems();
	}

	/**
	 * Sends an opening order at the price shown in the given quote row. The checks run in the
	 * order code, price, amount, as on the ordinary order screen.
	 */
	private void submitOrder(TextView priceView, String entrustBs) {
		// Code and amount are trimmed; the amount is only checked for emptiness and is sent as
		// typed, without parsing.
		String code = contractCodeInput.getText().toString().trim();
		String amount = amountInput.getText().toString().trim();
		try {
			// An empty price text, as left by a code edit before the quote arrives, throws
			// NumberFormatException and becomes -1, which the price check below rejects.
			selectedPrice = Double.parseDouble(priceView.getText().toString());
		} catch (NumberFormatException e) {
			selectedPrice = -1;
		}
		if (code.length() == 0) {
			showToast(R.string.codeisnull);
			return;
		}
		if (selectedPrice <= 0) {
			showToast(R.string.priceisnull);
			return;
		}
		if (amount.length() == 0) {
			showToast(R.string.amountisnull);
			return;
		}
		FutsEntrustConfirmPacket packet = new FutsEntrustConfirmPacket();
		packet.setContractCode(code);
		packet.setEntrustBs(entrustBs);
		// Direction "1" and hedge "0" are the codes FuturesPuTongWeiTuoActivity produces for an
		// opening order with hedging off, so this screen only opens positions.
		packet.setFuturesDirection("1");
		packet.setHedgeType("0");
		packet.setEntrustAmount(amount);
		// The row's text is sent, not selectedPrice, so a quote of "3500" goes out unchanged
		// rather than as "3500.0".
		packet.setFutuEntrustPrice(priceView.getText().toString());
		showLoadingDialog();
		RequestHelper.sendFutsEntrustConfirm(packet, handler);
	}

	/**
	 * 码表中与所输代码相同的合约: 请求其行情(组合行情包36862)
	 */
	public void requestQuote(MacsStockExQuery codes) {
		// Every row is checked; each row matching the trimmed input, ignoring case, replaces
		// quoteCode and sends its own request, so with two matches the later one ends up as
		// quoteCode.
		while (codes.nextRow()) {
			if (codes.getStockCode().equalsIgnoreCase(contractCodeInput.getText().toString().trim())) {
				quoteCode = new CodeInfo(codes.getStockCode(), codes.getStockType());
				RequestHelper.requestRealTimeCombo(quoteCode, new ArrayList<Byte>(), handler, null);
			}
		}
	}

	/**
	 * 显示所查合约的买一卖一价和量
	 */
	public void updateQuote(QuoteComboPacket combo) {
		for (int i = 0; i < combo.getAnsSize(); i++) {
			QuotePacket quote = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
			// Answers of other packet types are skipped, and a real-time answer fills the views
			// only when setAnsCodeInfo(quoteCode) returns true.
			if (quote instanceof QuoteRealTimePacket && quote.setAnsCodeInfo(quoteCode)) {
				QuoteRealTimePacket realTime = (QuoteRealTimePacket) quote;
				// Prices use the packet's formatted strings, while volumes go through
				// String.valueOf.
				buy1PriceView.setText(realTime.getBuyPrice1Str());
				buy1AmountView.setText(String.valueOf(realTime.getBuyCount1()));
				sell1PriceView.setText(realTime.getSellPrice1Str());
				sell1AmountView.setText(String.valueOf(realTime.getSellCount1()));
			}
		}
	}

	/**
	 * Static entry that lets other classes run the private submitOrder; priceView selects the bid
	 * or ask row and entrustBs the side.
	 */
	public static void submitOrder(FuturesKuaiSuWeiTuoActivity activity, TextView priceView, String entrustBs) {
		activity.submitOrder(priceView, entrustBs);
	}

	/**
	 * Expose the two price views so a caller can pass one of them to submitOrder.
	 */
	public static TextView getBuy1PriceView(FuturesKuaiSuWeiTuoActivity activity) {
		return activity.buy1PriceView;
	}

	public static TextView getSell1PriceView(FuturesKuaiSuWeiTuoActivity activity) {
		return activity.sell1PriceView;
	}
}
