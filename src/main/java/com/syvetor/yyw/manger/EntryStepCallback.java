/*
 * Applies the result of an entry-config lookup for an app open. A non-null entry item goes to the
 * manager's applyOpenAppEntry, and a null result goes to applyFallbackOpenAppEntry. After either
 * branch the optional completion callback is told true. Every input is read from the
 * EntryCheckCallback given at construction, so its manager must be set before accept runs.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.config.AppConfig;

class EntryStepCallback extends ResultCallback<AppConfig.ConfigData.EntryConfig.EntryItem> {

    /**
     * Holds all request state read here: the pending entry, the cold-start and first-start flags,
     * the manager and the completion callback.
     */
    final EntryCheckCallback checkCallback;

    EntryStepCallback(final EntryCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void accept(AppConfig.ConfigData.EntryConfig.EntryItem entryItem) {
        // A null item takes the fallback path, which receives the same entry and start flags but
        // no item.
        if (entryItem != null) {

            StringCipher.decrypt(new byte[]{}, new byte[]{});
            final StringBuilder entryMessage = new StringBuilder();
            entryMessage.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            entryMessage.append(this.checkCallback.currentOpenAppEntry);
            entryMessage.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            entryMessage.append(this.checkCallback.isColdStartUp);
            final String entryText = entryMessage.toString();
            // Passes the lookup result together with the flags captured in checkCallback.
            this.checkCallback.manager.applyOpenAppEntry(this.checkCallback.currentOpenAppEntry, this.checkCallback.isColdStartUp, this.checkCallback.isFirstAppStart, entryItem);
        } else {

            StringCipher.decrypt(new byte[]{}, new byte[]{});
            final StringBuilder fallbackMessage = new StringBuilder();
            fallbackMessage.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            fallbackMessage.append(this.checkCallback.currentOpenAppEntry);
            fallbackMessage.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            fallbackMessage.append(this.checkCallback.isColdStartUp);
            final String fallbackText = fallbackMessage.toString();
            this.checkCallback.manager.applyFallbackOpenAppEntry(this.checkCallback.currentOpenAppEntry, this.checkCallback.isColdStartUp, this.checkCallback.isFirstAppStart);
        }
        // Runs after both branches, so the completion callback reports true even when the fallback
        // was applied; it is skipped when unset.
        if (this.checkCallback.setOpenAppEntryCallback != null) {
            this.checkCallback.setOpenAppEntryCallback.accept(true);
        }
    }
}
