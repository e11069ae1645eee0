package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.config.AppConfig;

class EntryStepCallback extends ResultCallback<AppConfig.ConfigData.EntryConfig.EntryItem> {

    final OpenAppEntryManager$EntryCheckCallback outer;

    EntryStepCallback(final OpenAppEntryManager$EntryCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void accept(AppConfig.ConfigData.EntryConfig.EntryItem entryItem) {
        if (entryItem != null) {

            StringCipher.decrypt(new byte[]{}, new byte[]{});
            final StringBuilder sb = new StringBuilder();
            sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            sb.append(this.outer.currentOpenAppEntry);
            sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            sb.append(this.outer.isColdStartUp);
            final String string = sb.toString();
            this.outer.outer.applyOpenAppEntry(this.outer.currentOpenAppEntry, this.outer.isColdStartUp, this.outer.isFirstAppStart, entryItem);
        } else {

            StringCipher.decrypt(new byte[]{}, new byte[]{});
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            sb2.append(this.outer.currentOpenAppEntry);
            sb2.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            sb2.append(this.outer.isColdStartUp);
            final String string2 = sb2.toString();
            this.outer.outer.applyFallbackOpenAppEntry(this.outer.currentOpenAppEntry, this.outer.isColdStartUp, this.outer.isFirstAppStart);
        }
        if (this.outer.setOpenAppEntryCallback != null) {
            this.outer.setOpenAppEntryCallback.accept(true);
        }
    }
}
