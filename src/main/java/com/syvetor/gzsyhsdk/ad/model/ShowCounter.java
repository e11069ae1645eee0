/*
 * Keeps ad show counts as a process-wide singleton, backed by two records from ShowCountStore:
 * per-key counts in keyCache, and per ad-source-type daily and total counts in positionCounts.
 * Each record is loaded lazily on first access. Every access first compares the record's
 * creationTime with the current time via ServerTime.isSameDay and starts fresh daily maps when the
 * day has changed. Recording methods read the current count, store count plus one, and write the
 * whole record back to the store. Getters return 0 for anything not yet counted.
 */
package com.syvetor.gzsyhsdk.ad.model;

import androidx.annotation.NonNull;

import com.syvetor.gzsyhsdk.cache.ShowCountStore;
import com.syvetor.gzsyhsdk.common.ServerTime;
import com.syvetor.vipgift.StringDecoder;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShowCounter {


    /**
     * key：展示计数键
     * value：每日浏览数
     */
    private ShowCountStore.PositionShowCount keyCache = null;

    /**
     * Returns the single instance created by Holder, so all callers share the same cached records.
     */
    public static ShowCounter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * key：广告位
     * value：每日及累计浏览数
     */
    private ShowCountStore.PositionCounts positionCounts;

    /**
     * Returns the live per-key map, loading keyCache from the store the first time. recordKeyShow
     * depends on this having run first, because it saves keyCache directly.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {

        if (keyCache == null) {
            keyCache = ShowCountStore.loadPositionCounts();
        }
        long creationTime = keyCache.creationTime;
        // On a new day the map is swapped for an empty one and the timestamp moves to now, so
        // yesterday's key counts are dropped. The reset reaches the store only when recordKeyShow
        // next saves.
        if (!ServerTime.isSameDay(System.currentTimeMillis(), creationTime)) {
            keyCache.creationTime = System.currentTimeMillis();
            keyCache.keyCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Covers a stored record whose map is absent, so callers always receive a non-null map.
        if (keyCache.keyCounts == null) {
            keyCache.keyCounts = new ConcurrentHashMap<>();
        }
        return keyCache.keyCounts;
    }

    private ShowCounter() {

    }

    /**
     * Same lazy load and day check as getKeyCounts, but only dailyCounts is replaced. totalCounts
     * carries over across days, which is what separates getPositionDaily from getPositionTotal.
     */
    private ShowCountStore.PositionCounts getPositionCounts() {
        if (positionCounts == null) {
            positionCounts = ShowCountStore.loadTypeCounts();
        }
        long creationTime = positionCounts.creationTime;
        if (!ServerTime.isSameDay(System.currentTimeMillis(), creationTime)) {
            positionCounts.creationTime = System.currentTimeMillis();
            positionCounts.dailyCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return positionCounts;
    }

    /**
     * Returns today's count for the key, or 0 when it is absent. Once the map is non-empty a null
     * key throws, since ConcurrentHashMap rejects null keys.
     */
    public int getShowCount(String recordShowCountKey) {
        final ConcurrentHashMap<String, Integer> keyCounts = getKeyCounts();
        if (!keyCounts.isEmpty() && keyCounts.containsKey(recordShowCountKey)) {
            Integer integer = keyCounts.get(recordShowCountKey);
            if (integer != null) {
                return integer;
            }
        }
        return 0;

    }

    /**
     * Builds one entry per key: the key, a decoded string, its count and two newlines. Order
     * follows the hash map's iteration, not insertion.
     */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        final ConcurrentHashMap<String, Integer> map = getKeyCounts();
        Set<String> keySet = ((AbstractMap<String, Integer>) map).keySet();

        for (String key : keySet) {
            Integer count = map.get(key);
            if (count != null) {
                sb.append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(count).append("\n").append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the all-days count for a source type, or 0 if that type was never recorded.
     */
    public int getPositionTotal(int positionType) {
        final ShowCountStore.PositionCounts positionCounts = getPositionCounts();
        final ConcurrentHashMap<Integer, Integer> totalCounts = positionCounts.totalCounts;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(positionType)) {
            Integer integer = totalCounts.get(positionType);
            if (integer != null) {
                return integer;
            }
        }
        return 0;
    }

    /**
     * Counts one show under the loader's source type value. Example: with 3 today and 10 in total
     * for type 2, it stores 4 and 11, then saves the whole record.
     */
    public void recordShow(AdLoader adLoader) {
        final int ad_source_type = adLoader.getAdSourceType().getType();
        final ShowCountStore.PositionCounts positionCounts = getPositionCounts();
        final ConcurrentHashMap<Integer, Integer> dailyCounts = positionCounts.dailyCounts;
        // Starting at 1 makes the first show of a type today store 1 rather than 0.
        int dailyCount = 1;
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(ad_source_type)) {
            Integer integer = dailyCounts.get(ad_source_type);
            if (integer != null) {
                dailyCount = integer + 1;
            }
        }

        dailyCounts.put(ad_source_type, dailyCount);

        final ConcurrentHashMap<Integer, Integer> totalCounts = positionCounts.totalCounts;
        int totalCount = 1;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(ad_source_type)) {
            Integer integer = totalCounts.get(ad_source_type);
            if (integer != null) {
                totalCount = integer + 1;
            }
        }
        totalCounts.put(ad_source_type, totalCount);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_source_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyCount;

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_source_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;
        ShowCountStore.saveTypeCounts(positionCounts);


    }

    /**
     * Returns today's count for a source type, or 0 before any show today, including right after a
     * day rollover.
     */
    public int getPositionDaily(int positionType) {
        final ShowCountStore.PositionCounts positionCounts = getPositionCounts();
        final ConcurrentHashMap<Integer, Integer> dailyCounts = positionCounts.dailyCounts;
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(positionType)) {

            Integer integer = dailyCounts.get(positionType);
            if (integer != null) {
                return integer;

            }
        }

        return 0;

    }

    /**
     * Same increment-and-save as recordShow, but the type value is passed in directly instead of
     * being read from an AdLoader.
     */
    public void recordPositionShow(int ad_source_type, String sourceType) {
        final ShowCountStore.PositionCounts positionCounts = getPositionCounts();
        final ConcurrentHashMap<Integer, Integer> dailyCounts = positionCounts.dailyCounts;
        int dailyCount = 1;
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(ad_source_type)) {
            Integer integer = dailyCounts.get(ad_source_type);
            if (integer != null) {
                dailyCount = integer + 1;
            }
        }

        dailyCounts.put(ad_source_type, dailyCount);

        final ConcurrentHashMap<Integer, Integer> totalCounts = positionCounts.totalCounts;
        int totalCount = 1;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(ad_source_type)) {
            Integer integer = totalCounts.get(ad_source_type);
            if (integer != null) {
                totalCount = integer + 1;

            }
        }
        totalCounts.put(ad_source_type, totalCount);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_source_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyCount;

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_source_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;
        ShowCountStore.saveTypeCounts(positionCounts);


    }

    /**
     * Null keys are ignored up front, since the map cannot hold them. Otherwise the key's count
     * for today goes up by one and keyCache is saved.
     */
    public void recordKeyShow(String recordShowCountKey) {
        if (recordShowCountKey == null) {
            return;
        }
        final ConcurrentHashMap<String, Integer> keyCounts = getKeyCounts();
        int count = 1;
        if (!keyCounts.isEmpty() && keyCounts.containsKey(recordShowCountKey)) {
            Integer integer = keyCounts.get(recordShowCountKey);
            if (integer != null) {
                count = integer + 1;
            }
        }

        keyCounts.put(recordShowCountKey, count);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s1 = recordShowCountKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + count;
        ShowCountStore.savePositionCounts(keyCache);


    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class, so
     * no locking is needed.
     */
    private static class Holder {
        private static final ShowCounter INSTANCE = new ShowCounter();
    }
}
