/*
 * Next step of OpenAppEntryManager.setOpenAppEntry, run once AppConfig.loadConfig reports back. It
 * carries the request's arguments and the caller's callback forward. After a successful load it
 * asks AppConfig for the open-entry config, handing itself to an EntryStepCallback; after a failed
 * load the caller gets false.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.yyw.config.AppConfig;

class EntryCheckCallback extends ResultCallback<Boolean> {
    final OpenAppEntryManager manager;
    final String currentOpenAppEntry;
    final boolean isColdStartUp;
    final boolean isFirstAppStart;
    final ResultCallback<Boolean> setOpenAppEntryCallback;

    EntryCheckCallback(final OpenAppEntryManager manager, final String currentOpenAppEntry, final boolean isColdStartUp, final boolean isFirstAppStart, final ResultCallback<Boolean> setOpenAppEntryCallback) {
        this.manager = manager;
        this.currentOpenAppEntry = currentOpenAppEntry;
        this.isColdStartUp = isColdStartUp;
        this.isFirstAppStart = isFirstAppStart;
        this.setOpenAppEntryCallback = setOpenAppEntryCallback;
    }

    @Override
    public void accept(final Boolean loaded) {
        if (loaded) {
            AppConfig.getInstance().requestOpenEntryConfig(new EntryStepCallback(this));
        } else if (this.setOpenAppEntryCallback != null) {
            this.setOpenAppEntryCallback.accept(false);
        }
    }
}
