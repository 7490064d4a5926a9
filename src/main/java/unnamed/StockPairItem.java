/*
 * Holds one A/H pair of StockQuotes plus the text and colours for showing them. The update method
 * computes a price ratio and its colour, prefixes the A code by exchange, and stores both quotes
 * with their change colours.
 */
package unnamed;

import com.wellebex.armo.quote.util.MarketTypeUtils;

import java.text.DecimalFormat;

public class StockPairItem {

	private StockQuote stockA;
	private StockQuote stockH;

	private int colorA;
	private int colorH;
	private int ratioColor;
	private String ratioText;

	public StockQuote getStockA() {
		return stockA;
	}

	public void setColorA(int colorA) {
		this.colorA = colorA;
	}

	public void setRatioText(String ratioText) {
		this.ratioText = ratioText;
	}

	public void setStockA(StockQuote stockA) {
		this.stockA = stockA;
	}

	public void update(StockQuote stockA, StockQuote stockH) {
		try {
			float AValue = stockA.getPrice();
			float HValue = stockH.getPrice();
			// A zero price on either side gives a placeholder text and the same colour as a ratio
			// of exactly 1, so there is no division.
			if (AValue == 0 || HValue == 0) {
				this.ratioText = "      -";
				this.ratioColor = -1381888;
			} else {
				DecimalFormat df = new DecimalFormat("0.000");
				// H price scaled by a fixed factor, relative to the A price
				Double dou = HValue * 0.8569 / AValue;
				this.ratioText = df.format(dou);
				// Ratios above 1, below 1 and exactly 1 each get their own colour. For example, A
				// 10.00 and H 12.00 give 12 × 0.8569 / 10 = 1.02828, shown as "1.028" with the
				// above-1 colour.
				if (dou > 1) {
					this.ratioColor = -4779245;
				} else if (dou < 1) {
					this.ratioColor = -15234038;
				} else {
					this.ratioColor = -1381888;
				}
			}
			// Writes into the A quote's own code info, so the caller's StockQuote holds the
			// prefixed code after this call.
			if (MarketTypeUtils.MakeBourseMarket(stockA.getCodeType()) == 4353) {
				stockA.getCodeInfo().setCode("沪" + stockA.getCode());
			} else if (MarketTypeUtils.MakeBourseMarket(stockA.getCodeType()) == 4609) {
				stockA.getCodeInfo().setCode("深" + stockA.getCode());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		this.setStockA(stockA);
		this.setStockH(stockH);
		// Each quote's change colour compares its price against its previous close.
		this.setColorA(ColorPalette.getChangeColor(stockA.getPrice(), stockA.getPreviousClose()));
		this.setColorH(ColorPalette.getChangeColor(stockH.getPrice(), stockH.getPreviousClose()));
		this.setRatioText(this.ratioText);
		this.setRatioColor(this.ratioColor);
	}

	public StockQuote getStockH() {
		return stockH;
	}

	public void setColorH(int colorH) {
		this.colorH = colorH;
	}

	public void setStockH(StockQuote stockH) {
		this.stockH = stockH;
	}

	public String getCodeA() {
		return stockA.getName();
	}

	public void setRatioColor(int ratioColor) {
		this.ratioColor = ratioColor;
	}

	public int getColorA() {
		return colorA;
	}

	public int getColorH() {
		return colorH;
	}

	public String getRatioText() {
		return ratioText;
	}

	public int getRatioColor() {
		return ratioColor;
	}

}
