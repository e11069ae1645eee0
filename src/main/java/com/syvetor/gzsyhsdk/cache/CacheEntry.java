/*
 * Wraps an ad holder with the elapsed-realtime timestamp of when it was cached and decides whether
 * it is stale: reward ads expire after 30 minutes, all others after 45. elapsedRealtime is not
 * affected by changes to the wall clock. isExpiredFor applies the same limits given a source type
 * and a raw timestamp instead of a holder.
 */
package com.syvetor.gzsyhsdk.cache;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;

import java.util.concurrent.TimeUnit;

// 简单的缓存条目：包含 holder 与缓存时间戳
public class CacheEntry {
	public final AdHolder holder;
	public final long cacheTime;

	public CacheEntry(AdHolder holder, long cacheTime) {
		this.holder = holder;
		this.cacheTime = cacheTime;
	}

	public static CacheEntry wrap(AdHolder holder) {
		return new CacheEntry(holder, SystemClock.elapsedRealtime());
	}

	public static boolean isExpiredFor(AInfoAdSourceType adType, long cacheTime) {
		// 激励视频缓存 30 分钟，其他 45 分钟
		long cacheExpireDurationMinutes = 45L;
		if (adType == AInfoAdSourceType.REWARD_VIDEO) {
			cacheExpireDurationMinutes = 30L;
		}
		long now = SystemClock.elapsedRealtime();

		// Example: a reward entry cached at 1,000,000 ms counts as expired once now reaches
		// 2,800,000 ms, which is 1,800,000 ms later.
		return (now - cacheTime) >= TimeUnit.MINUTES.toMillis(cacheExpireDurationMinutes);
	}

	public boolean isExpired() {
		// 激励视频缓存 30 分钟，其他 45 分钟
		AdHolder.AdHolderParams params = holder.getParams();
		long cacheExpireDurationMinutes = 45L;
		// A holder without params falls back to the 45-minute limit.
		if (params != null) {
			if (params.adType == AType.REWARD) {
				cacheExpireDurationMinutes = 30L;
			}
		}
		long now = SystemClock.elapsedRealtime();

		return (now - cacheTime) >= TimeUnit.MINUTES.toMillis(cacheExpireDurationMinutes);
	}
}
