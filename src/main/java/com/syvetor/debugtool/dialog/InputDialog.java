package com.syvetor.debugtool.dialog;

import android.app.Dialog;
import android.content.Context;

public class InputDialog extends Dialog {

    public InputDialog(Context context, String title) {
        super(context);
    }

    private OnInputListener inputListener;

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
