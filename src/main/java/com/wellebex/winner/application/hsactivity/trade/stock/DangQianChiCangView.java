/*
 * Draws one row of the holdings list. The constructor inflates the row layout into this view and
 * keeps references to six text views. setData points the packet at the given row and copies six
 * named fields into those views.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

public class DangQianChiCangView extends DataSetTableView {


    private TextView stockNameView;

    private TextView stockCodeView;

    private TextView currentAmountView;

    private TextView costPriceView;

    private TextView currentPriceView;

    private TextView positionRatioView;


    private static int nameIndex = -1;

    private static int codeIndex = -1;

    private static int amountIndex = -1;

    private static int costIndex = -1;

    private static int priceIndex = -1;

    private static int ratioIndex = -1;

    private static int valueIndex = -1;

    private static boolean enabled = true;

    public DangQianChiCangView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children become children of this view, so
        // the findViewById calls below find them.
        inflater.inflate(R.layout.trade_stock_danqqianchicang_list_item, this, true);

        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        currentAmountView = (TextView) findViewById(R.id.current_amount);
        costPriceView = (TextView) findViewById(R.id.cost_price);
        currentPriceView = (TextView) findViewById(R.id.current_price);
        positionRatioView = (TextView) findViewById(R.id.position_ratio);

    }

    @Override
    public void setData(TablePacket packet, int index) {
        // The superclass runs first, then the packet is pointed at this row before any field is
        // read.
        super.setData(packet, index);
        // The index is set before the reads below, so that getInfoByParam refers to this row.
        packet.setIndex(index);
        // Each value is looked up by field name, so a column position change in the packet does
        // not affect this row.
        stockNameView.setText(packet.getInfoByParam("vc_stock_name"));
        stockCodeView.setText(packet.getInfoByParam("vc_stock_code"));
        currentAmountView.setText(packet.getInfoByParam("en_current_amount"));
        costPriceView.setText(packet.getInfoByParam("en_cost_price"));
        currentPriceView.setText(packet.getInfoByParam("en_current_price"));
        positionRatioView.setText(packet.getInfoByParam("en_position_ratio"));
    }
}
