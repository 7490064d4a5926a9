/*
 * Abstract LinearLayout base for one registration method's view: subclasses give the tab title and
 * bind their edit fields to a StockKeyboard, and showToast shows a short toast in the view's
 * context.
 */
package com.wellebex.winner.application.hsactivity.register.registerTypeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.StockKeyboard;

public abstract class RegisterType extends LinearLayout {

    public abstract String getTitle();

    public RegisterType(Context context) {
        super(context);
    }

    public RegisterType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void initEditText(StockKeyboard stockKeyboard);

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
