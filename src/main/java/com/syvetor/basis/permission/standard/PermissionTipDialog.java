/*
 * Presents a title, a description and agree/disagree buttons. Each button dismisses the dialog and
 * then runs its optional callback. Callers use showWithCallbacks, which assigns the texts and
 * callbacks before calling show(), so they are in place whenever initViews reads them into the
 * views.
 */
package com.syvetor.basis.permission.standard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;
import com.syvetor.basis.base.dialog.AnimationDialog2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PermissionTipDialog extends AnimationDialog2 {

    /**
     * Empty defaults are what appear if the dialog is shown with plain show() instead of
     * showWithCallbacks.
     */
    private String titleText = "";
    private String descText = "";
    private Runnable agreeCallback;
    private Runnable rejectCallback;

    public PermissionTipDialog(@NonNull Context context) {
        super(context);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // screen or dialog starts from a closed dialog. A null callback only dismisses.
        dismissDialog();
        if (agreeCallback != null) {
            agreeCallback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View view) {
        dismissDialog();
        if (rejectCallback != null) {
            rejectCallback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("")
    @Override
    protected void initViews() {
        // A back press or outside tap cancels the dialog, and this class then runs neither
        // callback.
        setCancelable(true);
        TextView title = findViewById(R.id.tv_title);
        title.setText(titleText);

        TextView desc = findViewById(R.id.tv_desc);
        desc.setText(descText);
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.disagree).setOnClickListener(this::onDisagreeClick);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gz_common_dialog_permission_tip_layout;
    }

    /**
     * Any callback may be null. Texts from an earlier call are replaced, not merged.
     */
    public void showWithCallbacks(String titleText, String descText, Runnable agreeCallback, Runnable rejectCallback) {
        this.titleText = titleText;
        this.descText = descText;
        this.agreeCallback = agreeCallback;
        this.rejectCallback = rejectCallback;
        show();
    }


}
