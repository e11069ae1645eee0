/*
 * Shows a dialog with a formatted count. show() builds the dialog, formats the number into
 * advanceText and displays it. initViews binds the views and sets fixed texts, and onStart copies
 * advanceText into the number view. The confirm button dismisses the dialog. advanceText must be
 * assigned before dialog.show(), because onStart reads it.
 */
package com.syvetor.wifi.review;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.base.dialog.AnimationDialog2;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class AdvanceSuccessDialog extends AnimationDialog2 {

    private String advanceText;

    private TextView advanceNumView;

    private AdvanceSuccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Dismisses first, then passes the clicked view to the Sensors Data tracker. The annotation
     * marks the method for that SDK's click instrumentation.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void show(Context context, int advanceNum) {
        AdvanceSuccessDialog dialog = new AdvanceSuccessDialog(context);
        // Locale.CHINA fixes how the number is formatted, whatever the device locale is.
        dialog.advanceText = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), advanceNum);
        dialog.show();
    }

    @Override
    protected void initViews() {
        advanceNumView = findViewById(R.id.tv_advance_num);
        TextView confirmView = findViewById(R.id.tv_confirm_btn);
        confirmView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        TextView titleView = findViewById(R.id.tv_advance_title);

        titleView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        confirmView.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_step_dialog_signal_plus_success;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Relies on initViews having already bound advanceNumView.
        advanceNumView.setText(advanceText);
    }
}
