/*
 * A list row view that inflates the trade log row layout into itself and shows one row of a
 * TablePacket in six text views. setData moves the packet's cursor to the requested row and then
 * reads each field by key, so one packet can back every row of the list. The commission field
 * en_fare0 is not shown in this row.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

public class JiaoYiJiLuView extends DataSetTableView {
    private TextView stockNameView;
    private TextView stockCodeView;
    private TextView entrustBsView;
    private TextView businessPriceView;
    private TextView businessAmountView;
    private TextView businessTimeView;

    private static int stockNameCol = -1;
    private static int stockCodeCol = -1;
    private static int entrustBsCol = -1;
    private static int businessPriceCol = -1;
    private static int businessAmountCol = -1;
    private static int businessTimeCol = -1;

    private static boolean showDivider = true;

    public JiaoYiJiLuView(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this view, and the
        // findViewById calls below search among them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trade_stock_jyjl_list_item, this, true);
        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        entrustBsView = (TextView) findViewById(R.id.entrust_bs);
        businessPriceView = (TextView) findViewById(R.id.business_price);
        businessAmountView = (TextView) findViewById(R.id.business_amount);
        businessTimeView = (TextView) findViewById(R.id.business_time);
    }

    @Override
    public void setData(TablePacket packet, int index) {
        super.setData(packet, index);
        // getInfoByParam reads from the packet's current row, so the cursor is moved first.
        // Because rows share one packet, each setData must reposition it, or it would show the row
        // last selected by another view.
        packet.setIndex(index);
        stockNameView.setText(packet.getInfoByParam("vc_stock_name"));
        stockCodeView.setText(packet.getInfoByParam("vc_stock_code"));
        entrustBsView.setText(packet.getInfoByParam("c_entrust_bs"));
        businessPriceView.setText(packet.getInfoByParam("en_business_price"));
        businessAmountView.setText(packet.getInfoByParam("en_business_amount"));
        businessTimeView.setText(packet.getInfoByParam("vc_business_time"));
    }
}
