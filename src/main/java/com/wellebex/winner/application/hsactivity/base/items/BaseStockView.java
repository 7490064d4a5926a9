/*
 * Abstract table-row view for one stock in a quote list; subclasses inflate their own cells and
 * fill them from a StockQuote passed to setQuote.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.TableLayout;

import unnamed.StockQuote;

/**
 * 股票行情列表中单个股票的视图
 * 
 */
public abstract class BaseStockView extends TableLayout {
    public BaseStockView(Context context) {
        super(context);
    }

    /**
     * 设置其数据集
     * 
     * @param quote
     */
    abstract public void setQuote(StockQuote quote);
}
