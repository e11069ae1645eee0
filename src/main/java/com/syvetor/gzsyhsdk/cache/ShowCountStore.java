/*
 * Stores two show-count snapshots as JSON strings in a key-value store from StorageProvider:
 * counts per position, and total and daily counts per type. Loads read and parse on the calling
 * thread. On any failure they fall back to fresh objects stamped with the current time, and they
 * fill in null maps so callers can use the result directly. Saves serialize on a thread-pool
 * worker, so a load right after a save can still see the old value. The passed object may also be
 * serialized after the caller has changed it further. Storage and parse exceptions are swallowed
 * in both directions.
 */
package com.syvetor.gzsyhsdk.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.utils.StorageProvider;
import com.syvetor.basis.utils.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public class ShowCountStore {

	private static final String positionShowCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String typeShowCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static class PositionShowCount {
		/**
		 * The stored JSON uses the annotated names, so the Java fields can be renamed without
		 * breaking saved data, but the annotation values cannot.
		 */
		@JSONField(name = "creationTime")
		public long creationTime;
		@JSONField(name = "adPositionCurrentShowCountMap")
		public ConcurrentHashMap<String, Integer> keyCounts;
	}

	@NonNull
	public static ShowCountStore.PositionShowCount loadPositionCounts() {
		PositionShowCount counts = null;
		try {
			String json = StorageProvider.getInstance()
					.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(positionShowCountKey);
			// A missing or empty string skips parsing and falls through to the defaults below.
			if (!TextUtils.isEmpty(json)) {
				counts = JSON.parseObject(json, PositionShowCount.class);
			}
		} catch (Exception ignore) {
		}
		if (counts == null) {
			counts = new PositionShowCount();
			counts.creationTime = System.currentTimeMillis();
			counts.keyCounts = new ConcurrentHashMap<>();
		}
		// Covers saved JSON that lacks the map field.
		if (counts.keyCounts == null) {
			counts.keyCounts = new ConcurrentHashMap<>();
		}
		return counts;
	}

	public static void savePositionCounts(final ShowCountStore.PositionShowCount adPositionCurrentShowCount) {
		// 存储一下
		ThreadUtils.Pool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					StorageProvider.getInstance()
							.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(positionShowCountKey, JSON.toJSONString(adPositionCurrentShowCount));
				} catch (Exception ignore) {
				}
			}
		});
	}

	public static void saveTypeCounts(final ShowCountStore.PositionCounts adTypeShowCount) {
		// 存储一下
		ThreadUtils.Pool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					StorageProvider.getInstance()
							.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(typeShowCountKey, JSON.toJSONString(adTypeShowCount));
				} catch (Exception ignore) {
				}
			}
		});
	}

	public static class PositionCounts {
		@JSONField(name = "creationTime")
		public long creationTime;

		@JSONField(name = "totalTypeShowCountMap")
		public ConcurrentHashMap<Integer, Integer> totalCounts;
		@JSONField(name = "todayTypeShowCountMap")
		public ConcurrentHashMap<Integer, Integer> dailyCounts;
	}

	public static PositionCounts loadTypeCounts() {
		PositionCounts counts = null;
		try {
			String json = StorageProvider.getInstance()
					.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(typeShowCountKey);
			// There is no emptiness check here. A missing or unparseable value still ends in the
			// defaults below, through either a null result or the caught exception.
			counts = JSON.parseObject(json, PositionCounts.class);
		} catch (Exception ignore) {
		}
		if (counts == null) {
			counts = new PositionCounts();
			counts.creationTime = System.currentTimeMillis();
			counts.totalCounts = new ConcurrentHashMap<>();
			counts.dailyCounts = new ConcurrentHashMap<>();
		}
		// Each map is filled in separately because saved JSON may contain one map and not the
		// other.
		if (counts.dailyCounts == null) {
			counts.dailyCounts = new ConcurrentHashMap<>();
		}
		if (counts.totalCounts == null) {
			counts.totalCounts = new ConcurrentHashMap<>();
		}
		return counts;
	}
}
