/*
 * Dialog with one text field and an OK button. Pressing OK passes the current text to the
 * listener, if one is set, then dismisses.
 */
package com.syvetor.debugtool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvetor.basis.R;

public class InputDialog extends Dialog {

    public InputDialog(Context context, String title) {
        super(context);
        setTitle(title);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        content.addView(input);
        Button ok = new Button(context);
        ok.setText(R.string.components_debug_ok);
        // The text is read when OK is pressed, so an untouched field passes an empty string. The
        // listener may be registered at any time before the press.
        ok.setOnClickListener(v -> {
            if (inputListener != null) {
                inputListener.onInput(input.getText().toString());
            }
            dismiss();
        });
        content.addView(ok);
        setContentView(content);
    }

    private OnInputListener inputListener;

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
