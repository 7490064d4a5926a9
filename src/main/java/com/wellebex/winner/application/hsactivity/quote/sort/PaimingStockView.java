/*
 * Renders one row of the ranked quote list by inflating the row layout into itself and filling
 * code, name, price and change views from a StockQuote. setQuote colours the price and the change
 * cell's background by comparing the current price with the previous close. bindWithMode uses
 * setQuote for modes 1, 2, 6 and 20. For other modes it colours the price through ColorPalette,
 * clears the change background and writes the change rate in a colour chosen by mode. Both paths
 * pass change text through setChangeText, which removes a single leading minus sign.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import unnamed.StockQuote;
import unnamed.ColorPalette;

/**
 * 排序列表Item控件。
 */
public class PaimingStockView extends BaseStockView {

    private TextView codeView;  //股票代码显示控件

    private TextView nameView;  //股票名字显示控件

    private TextView priceView; //股票价格显示控件

    private TextView changeView;//股票变化显示控件

    private StockQuote stock;    //股票引用

    private Context context;

    /**
     * 构造函数
     * @param context
     */
    public PaimingStockView(Context context) {
        // Inflating with this as parent and attach set to true makes the row's children part of
        // this view, so the findViewById calls below can find them.
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.quote_sort_stock_list_item, this, true);
        codeView = (TextView) findViewById(R.id.stock_code);
        nameView = (TextView) findViewById(R.id.stock_name);
        priceView = (TextView) findViewById(R.id.current_price);
        changeView = (TextView) findViewById(R.id.up_down_persent);
    }

    /**
     * 设置变化背景
     * @param drawable  绘图对象
     */
    public void setChangeBackground(Drawable drawable) {
        changeView.setBackgroundDrawable(drawable);
    }

    /**
     * 设置股票名字
     * @param name
     */
    public void setNameText(String name) {
        nameView.setText(name);
    }

    /**
     * 设置价格及颜色
     * @param price  价格
     * @param color   颜色
     */
    public void setPriceAndColor(String price, int color) {
        priceView.setText(price);
        priceView.setTextColor(color);
    }

    /**
     * 绑定股票数据
     * @param stock  股票对象
     */
    @Override
    public void setQuote(StockQuote stock) {
        this.stock = stock;
        setCodeText(stock.getCode());
        setNameText(stock.getName());
        final Resources res = context.getResources();
        // A price of 0 is shown as "--", and it also gives the gray background and the "--%"
        // change text below.
        if (stock.getPrice() == 0) {
            setPriceText("--");
        } else {
            setPriceText(stock.formatPrice());
        }

        // A price below the previous close gives the green_minus background, and a price above it
        // gives red_plus, each with its own text colour. An equal or zero price gives gray with
        // white text.
        if (0 != this.stock.getPrice() && this.stock.getPrice() != this.stock.getPreviousClose()) {
            if (this.stock.getPrice() < this.stock.getPreviousClose()) {
                setChangeBackground(res.getDrawable(R.drawable.green_minus));
                priceView.setTextColor(-15234038);
            } else {
                setChangeBackground(res.getDrawable(R.drawable.red_plus));
                priceView.setTextColor(-4779245);
            }
        } else {
            setChangeBackground(res.getDrawable(R.drawable.gray_btn));
            priceView.setTextColor(Color.WHITE);
        }
        // The change text falls back to the "--%" placeholder when the rate is null or the price
        // is 0, otherwise it is shown in white.
        if (stock.getChangeRate() == null) {
            changeView.setText("      --%");
            changeView.setTextColor(Color.WHITE);
        } else {
            if (stock.getPrice() == 0) {
                changeView.setText("      --%");
                changeView.setTextColor(Color.WHITE);
            } else {
                setChangeText(stock.getChangeRate(), Color.WHITE);
            }
        }
    }

    /**
     * 按排序模式绑定股票数据
     * @param stock 股票对象
     * @param mode  排序模式
     */
    public void bindWithMode(StockQuote stock, int mode) {
        // Modes 1, 2, 6 and 20 use the full setQuote colouring. Every other mode takes the branch
        // below.
        if (mode == 2 ||
                mode == 1 ||
                mode == 6 ||
                mode == 20) {
            setQuote(stock);
        } else {
            this.stock = stock;
            setPriceAndColor(stock.formatPrice(), ColorPalette
                    .getChangeColor(stock.getPrice(),
                            stock.getPreviousClose()));
            setCodeText(stock.getCode());
            setNameText(stock.getName());
            // Clears any background that an earlier setQuote left on this row.
            setChangeBackground(null);
            switch (mode) {
                case 3:
                    setChangeText(stock.getChangeRate(), -1381888);
                    break;

                case 5:
                    setChangeText(stock.getChangeRate(), new Integer(-4779245).intValue());
                    break;

                case 4:
                    setChangeText(stock.getChangeRate(), -1381888);
                    break;

                case 6:
                    setChangeText(stock.formatPrice(), ColorPalette
                            .getChangeColor(stock.getPrice(),
                                    stock.getPreviousClose()));
                    break;

                case 20:
                    setChangeText(stock.getChangeRate(), new Integer((ColorPalette
                            .getChangeColor(stock.getPrice(),
                                    stock.getPreviousClose()))));
                    break;

                case 100:
                    setChangeText(stock.getChangeRate(), -1381888);
                    break;
                case 7:
                    setChangeText(stock.getChangeRate(), ColorPalette.getPercentColor(stock.getChangeRate()));
                default:
                    break;
            }
        }

    }

    public void setCodeText(String text) {
        codeView.setText(text);
    }

    public void setChangeText(String text, int color) {
        // Removes one leading minus only when another character follows and that character is not
        // also a minus. "-1.23%" becomes "1.23%", while "--" and "-" stay unchanged.
        if (text.startsWith("-") && text.length() > 1 && text.charAt(1) != '-') {
            text = text.substring(1);
        }
        changeView.setText(text);
        changeView.setTextColor(color);
    }

    public void setPriceText(String text) {
        priceView.setText(text);
    }
}
