/*
 * Builds a dialog from one layout resource and lets subclasses drop the title bar or block
 * cancelling through two overridable flags.
 */
package com.example.privacy.privacy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog on one layout; subclasses say whether it has a title and whether back cancels it.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layout) {
        super(context);
        // The no-title feature must be requested before setContentView, so the flag is read first.
        if (withoutTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(layout);
        setCancelable(cancelAble());
    }

    public boolean withoutTitle() {
        return false;
    }

    public boolean cancelAble() {
        return true;
    }
}
