/*
 * Touch listener for an EditText that opens the StockKeyboard instead of the system input method.
 * On finger-up the field places the cursor while input is disabled, then its input type is
 * restored, the keyboard is opened, the field takes focus and the cursor moves to the end.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class TMTDateInputTouchListener implements View.OnTouchListener {
    final StockKeyboard datePicker;

    TMTDateInputTouchListener(StockKeyboard datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText edittext = (EditText) v;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 暂时屏蔽系统输入法，只让控件处理触摸以定位光标
            int inType = edittext.getInputType();
            edittext.setInputType(InputType.TYPE_NULL);
            edittext.onTouchEvent(event);
            edittext.setInputType(inType);
            edittext.setCursorVisible(true);
            datePicker.showFull();
            v.requestFocus();
            final String s = edittext.getText().toString();
            if (s != null && s.length() > 0) {
                edittext.setSelection(s.length());
            }
            return true;
        }
        // Other actions return false, so the field's own touch handling still receives the down
        // and move events.
        return false;
    }
}
