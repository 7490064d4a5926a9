/*
 * Completes the widget configuration screen: it saves the typed stock code, starts UpdateService,
 * returns the widget id to the caller as a successful result, then closes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.widget.StockAppWidgetConfigure;
import com.wellebex.winner.application.widget.UpdateService;

public class WidgetConfirmListener implements View.OnClickListener
{
    final StockAppWidgetConfigure configure;

    public WidgetConfirmListener(StockAppWidgetConfigure widgetConfigure)
    {
        this.configure = widgetConfigure;
    }

    public void onClick(View v)
    {
        Context context = this.configure;
        StockAppWidgetConfigure.saveStockCode(context, this.configure.stockCodeInput.getText().toString());
        context.startService(new Intent(context, UpdateService.class));

        Intent resultValue = new Intent();
        resultValue.putExtra("appWidgetId", this.configure.appWidgetId);
        // -1 is the platform's RESULT_OK, and the appWidgetId extra tells the host which widget
        // was configured.
        this.configure.setResult(-1, resultValue);

        this.configure.finish();
    }
}
