/*
 * Opens the stock detail page for a tapped index row. It finds the code held in the row's tag and
 * builds a StockQuote from the card's cached QuoteItem at the same index.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;

class IndexItemClickListener implements View.OnClickListener {
    final HomeIndexCard card;

	IndexItemClickListener(HomeIndexCard homeIndexCard) {
		card = homeIndexCard;
	}

	@Override
	public void onClick(View v) {
		if(v.getTag() != null){
			String code = v.getTag().toString();

			for (int i = 0; i < card.codes.size(); i++) {

				CodeInfo info = card.codes.get(i);

				if(info.getCode().equals(code)){

					StockQuote stock =  new StockQuote();
					stock.setCodeInfo(info);

					// priceText stays null until a quote arrives, and in that case no price is
					// set.
					if(card.quoteItems.get(i).priceText !=null)
						stock.setPrice(Float.parseFloat(card.quoteItems.get(i).priceText));
					stock.setName(card.quoteItems.get(i).name);
					stock.setChangeRateText(card.quoteItems.get(i).percentText);
					stock.setPreviousClose(card.quoteItems.get(i).previousClose);
					
					ActivityNavigator.openStockDetail(card.activity, stock);

					break;
				}
			}

			
		}
	}
}
