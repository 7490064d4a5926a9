/*
 * Moves focus off its view: whenever the view gains focus, focus is handed to the
 * CustomerQuoteView's name view, and losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.outerplate.CustomerQuoteView;

public class CustomerQuoteFocusListener implements View.OnFocusChangeListener {

    public CustomerQuoteFocusListener(CustomerQuoteView view) {

        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // 获得焦点时把焦点转交给名称视图
        if (hasFocus) {

            CustomerQuoteView.getNameView(view).requestFocus();
        }
    }

    final CustomerQuoteView view;
}
