package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.yyw.config.AppConfig;

class OpenAppEntryManager$EntryCheckCallback extends ResultCallback<Boolean> {
    final OpenAppEntryManager outer;
    final String currentOpenAppEntry;
    final boolean isColdStartUp;
    final boolean isFirstAppStart;
    final ResultCallback setOpenAppEntryCallback;

    OpenAppEntryManager$EntryCheckCallback(final OpenAppEntryManager outer, final String currentOpenAppEntry, final boolean isColdStartUp, final boolean isFirstAppStart, final ResultCallback setOpenAppEntryCallback) {
        this.outer = outer;
        this.currentOpenAppEntry = currentOpenAppEntry;
        this.isColdStartUp = isColdStartUp;
        this.isFirstAppStart = isFirstAppStart;
        this.setOpenAppEntryCallback = setOpenAppEntryCallback;
    }

    @Override
    public void accept(final Boolean o) {
        if (o) {
            AppConfig.getInstance().requestOpenEntryConfig(new EntryStepCallback(this));
        } else if (this.setOpenAppEntryCallback != null) {
            this.setOpenAppEntryCallback.accept(false);
        }
    }
}
