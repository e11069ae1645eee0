/*
 * Declares storage operations for a set of source IDs, a last-update timestamp and a main-card
 * visibility flag. It also holds four preference key constants, decoded once when the interface is
 * initialized.
 */
package com.syvetor.basis.utils.alliance;

import java.util.Set;

/**
 * 类说明 SourceId 相关操作
 */

public interface SourceIdStore {

    public static final String SOURCE_ID_SET_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LAST_UPDATE_TIME_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAOBAO_AUTH_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MAIN_CARD_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean containsSourceId(String sourceId);

    void saveLastUpdateTime();

    void addSourceId(String sourceId);

    void setMainCardShown(boolean shown);

    void saveSourceIds(Set<String> sourceIdSet);

    String getSourceIdsRaw();

    boolean isMainCardShown();

    /**
     * Returns how many of the given IDs are not already stored.
     */
    int countNewSourceIds(Set<String> sourceIdSet);
}
