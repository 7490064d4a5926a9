/*
 * Quote-list row showing code, name, price, change amount and change rate for one StockQuote.
 * setQuote picks one of three display cases: no price and no previous close, no current price, or
 * a live price. It fills the text cells through the small setters and then picks a grey, green or
 * red background for the change block. Price colour comes from ColorPalette comparing price with
 * previous close. The Context from construction is kept to load the background drawables.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import unnamed.ColorPalette;
import unnamed.QuoteUtils;
import unnamed.StockQuote;

/**
 * 行情列表中单个股票的视图
 * 
 */
public class MyStockView extends BaseStockView {
    /**
     * 代码, 股票名称, 现价, 涨跌额, 涨跌幅
     */
    private TextView codeView, nameView, priceView, changeView, rateView;
    /**
     * Kept from the constructor so setQuote can load drawables from its resources.
     */
    private Context context;
    private LinearLayout changeLayout;
    /**
     * Last quote passed to setQuote; the price colour is read back from it.
     */
    private StockQuote quote;

    public MyStockView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.quote_stocklist_item, this, true);
        codeView = (TextView) findViewById(R.id.stock_code);
        nameView = (TextView) findViewById(R.id.stock_name);
        priceView = (TextView) findViewById(R.id.current_price);
        changeView = (TextView) findViewById(R.id.up_down_amount);
        rateView = (TextView) findViewById(R.id.up_down_persent);
        changeLayout = (LinearLayout) findViewById(R.id.up_down_layout);

    }

    public void setChangeBackground(Drawable drawable) {
        changeLayout.setBackgroundDrawable(drawable);
    }

    /**
     * A null name leaves the previous text. A name of exactly three characters gets a trailing
     * space so it lines up with longer names.
     */
    public void setName(String name) {
        if (name != null)
            if (name.length() == 3)// 对3个字的股票名称进行右空格对齐
                nameView.setText(name + " ");
            else
                nameView.setText(name);
    }

    @Override
    public void setQuote(StockQuote quote) {
        this.quote = quote;

        Resources resources = context.getResources();
        // With neither a price nor a previous close, every number shows "--" and the change block
        // is grey.
        if (quote.getPrice() == 0 && quote.getPreviousClose() == 0) {
            setPrice("--");
            setChange("--");
            setRate("--");
            priceView.setTextColor(this.getResources().getColor(R.color.stock_price_color));
            setCode(quote.getCode());
            setName(quote.getName());
            setChangeBackground(resources.getDrawable(R.drawable.gray_btn));

        } else {

            // A previous close without a current price still shows placeholders, but the rate cell
            // reads "--%".
            if (quote.getPrice() == 0) {
                setPrice("--");
                setChange("--");
                setRate("--%");
                priceView.setTextColor(this.getResources().getColor(R.color.stock_price_color));
            } else {
                // Change and rate text go through QuoteUtils.stripMinus. The sign is instead shown
                // by the background chosen below, which tests the raw getChangeRate string.
                setPrice(quote.formatPrice());
                setChange(QuoteUtils.stripMinus(quote.formatChange()));
                setRate(QuoteUtils.stripMinus(quote.getChangeRate()));
                priceView.setTextColor(ColorPalette.getChangeColor(this.quote.getPrice(),
                        this.quote.getPreviousClose()));
            }
            setCode(quote.getCode());
            setName(quote.getName());

            // The background is grey when there is no price or the price equals the previous
            // close. Otherwise it is green when the rate string starts with "-" and red for any
            // other rate.
            if (quote.getPrice() == 0 || quote.getPrice() == quote.getPreviousClose())
                setChangeBackground(resources.getDrawable(R.drawable.gray_btn));
            else if (quote.getChangeRate().startsWith("-"))
                setChangeBackground(resources.getDrawable(R.drawable.green_minus));
            else
                setChangeBackground(resources.getDrawable(R.drawable.red_plus));
        }
    }

    public void setCode(String code) {
        codeView.setText(code);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setChange(String change) {
        changeView.setText(change);
    }

    public void setRate(String rate) {
        rateView.setText(rate);
    }

}
