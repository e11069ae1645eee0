/*
 * Keeps source IDs as string sets in preferences, a formatted last-update timestamp, and a
 * main-card flag that lives only in an in-memory map, all through one singleton that is created
 * lazily. saveSourceIds and countNewSourceIds use the common store, while containsSourceId,
 * addSourceId, getSourceIdsRaw and saveLastUpdateTime use the default one. Each preference key is
 * decoded where it is used.
 */
package com.syvetor.basis.utils.alliance;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;
import com.syvetor.basis.utils.TimeSource;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SourceIdStoreImpl implements SourceIdStore {

    /**
     * Flags are held only in memory and never written to preferences, so they are lost when the
     * process ends.
     */
    private Map<String, Boolean> flagCache = new HashMap<>();
    private SourceIdStoreImpl() {
    }

    private static class InstanceHolder {
        private static final SourceIdStoreImpl INSTANCE =
                new SourceIdStoreImpl();
    }

    public static SourceIdStoreImpl getInstance() {
        return SourceIdStoreImpl.InstanceHolder.INSTANCE;
    }

    /**
     * Returns defaultValue both when the key was never put and when it maps to null, so a null
     * Boolean is never unboxed.
     */
    private boolean getCachedFlag(String key,boolean defaultValue) {
        if (!flagCache.containsKey(key)) {
            return defaultValue;
        }

        if (flagCache.get(key) == null) {
            return defaultValue;
        }

        return flagCache.get(key);
    }

    @Override
    public boolean containsSourceId(String sourceId) {
        return PrefsFactory.getDefault(AppContext.getContext())
                .getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>())
                .contains(sourceId);
    }

    @Override
    public void saveLastUpdateTime() {
        PrefsFactory prefsFactory =
                PrefsFactory.getDefault(AppContext.getContext());
        prefsFactory.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.basis.utils.date.DateFormatter.format(new Date(TimeSource.getInstance().currentTimeMillis()),
                        DateStyle.YYYY_MM_DD_HH_MM_SS));

        prefsFactory.apply();
    }

    @Override
    public void addSourceId(String sourceId) {
        PrefsFactory prefs = PrefsFactory.getDefault(AppContext.getContext());
        Set<String> sourceIdSet = prefs.getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HashSet<String>());
        // Adds to the set read from preferences and writes it back; a duplicate ID leaves the set
        // unchanged.
        sourceIdSet.add(sourceId);
        prefs.putStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                sourceIdSet);

        prefs.apply();

    }

    @Override
    public void setMainCardShown(boolean shown) {
        flagCache.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), shown);
    }

    @Override
    public void saveSourceIds(Set<String> sourceIdSet) {
        // A null set is ignored rather than clearing the stored value.
        if (sourceIdSet == null) {
            return;
        }
        PrefsFactory prefs = PrefsFactory.getCommon(AppContext.getContext());
        prefs.putStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sourceIdSet);

        prefs.apply();
    }

    @Override
    public String getSourceIdsRaw() {
        return PrefsFactory.getDefault(AppContext.getContext())
                .getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public boolean isMainCardShown() {
        // Defaults to true when no flag has been cached under this key in the current process.
        return getCachedFlag(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }


    @Override
    public int countNewSourceIds(Set<String> sourceIdSet) {
        Set<String> originSet = PrefsFactory.getCommon(AppContext.getContext())
                .getStringSet(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (sourceIdSet != null) {
            // Copies the argument so that removeAll does not modify the caller's set; stored {a,
            // b} with argument {b, c, d} leaves {c, d}, giving 2.
            Set<String> newIds = new HashSet<>(sourceIdSet);
            newIds.removeAll(originSet);
            return newIds.size();
        }

        // A null argument counts as zero new IDs.
        return 0;
    }
}
