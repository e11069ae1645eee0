/*
 * Keeps one process-wide cache of loaded ad holders, grouped into lists keyed by position id.
 * addHolder marks a holder as cached and appends it with its cache time. getAd, hasAd and pollAd
 * all go through selectBestHolder, which drops expired, consumed or blocked entries from the
 * stored list and picks the highest-priced entry left. getAd leaves the chosen entry in place and
 * pollAd removes it, so a peek followed by a poll returns the same holder if nothing changed in
 * between. The methods that touch the lists are synchronized on the single instance.
 */
package com.syvetor.gzsyhsdk.cache;

import android.text.TextUtils;

import com.syvetor.gzsyhsdk.ad.model.AdData;
import com.syvetor.gzsyhsdk.ad.model.AdRecord;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCacheManager {

	protected final Map<String, CopyOnWriteArrayList<CacheEntry>> cacheMap = new ConcurrentHashMap<>();


	/**
	 * Only a strictly higher price replaces the current best, so ties keep the earlier entry: with
	 * prices 5, 8, 8 the first 8 wins. An entry with a null record never replaces another and is
	 * never replaced. Returns null when every entry was dropped.
	 */
	private CacheEntry selectBestHolder(List<CacheEntry> holders) {
		List<CacheEntry> expiredCaches = new ArrayList<>();
		CacheEntry bestHolder = null;
		for (CacheEntry holder : holders) {
			if (holder.isExpired() || holder.holder.isConsumed() || holder.holder.isBlocked()) {
				expiredCaches.add(holder); // 过期、已消费或不可用的 Holder，收集起来
				continue;
			}
			if (bestHolder == null) {
				bestHolder = holder;
				continue;
			}
			// 如果已经有最佳 Holder，比较价格
			AdRecord current = holder.holder.getRecord();
			AdRecord best = bestHolder.holder.getRecord();
			if (current != null && best != null && current.price > best.price) {
				bestHolder = holder;
			}
		}
		// This changes the caller's list, which is the list stored in cacheMap, so stale entries
		// are dropped from the cache for good.
		holders.removeAll(expiredCaches);
		if (bestHolder != null) {
			return bestHolder;
		}
		return null;
	}

	private AdCacheManager() {
	}

	private static class InstanceHolder {
		private static final AdCacheManager instance = new AdCacheManager();
	}

	/**
	 * 获取单例实例
	 *
	 * @return AdCacheManager 实例
	 */
	public static AdCacheManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * A holder with an empty position id is ignored and not marked as cached. Duplicates are not
	 * checked, so adding the same holder twice gives two entries.
	 */
	public synchronized void addHolder(AdHolder aHolder) {
		String posId = aHolder.getPositionId();
		if(TextUtils.isEmpty(posId)){
			return;
		}
		aHolder.markCached();
		CopyOnWriteArrayList<CacheEntry> holders = null;
		if (cacheMap.containsKey(posId)) {
			holders = cacheMap.get(posId);
		}
		if (holders == null) {
			holders = new CopyOnWriteArrayList<>();
		}
		holders.add(CacheEntry.wrap(aHolder));
		cacheMap.put(posId, holders);
	}

	/**
	 * 获取 adposId 的一个不过期且未消耗的广告
	 *
	 * @param adposId 广告位id
	 * @return 广告 Holder，如果没有则返回 null
	 */
	public synchronized AdHolder getAd(String adposId) {
		if (!cacheMap.containsKey(adposId)) {
			return null;
		}
		CopyOnWriteArrayList<CacheEntry> holders = cacheMap.get(adposId);
		if (holders == null || holders.isEmpty()) {
			return null;
		}
		CacheEntry holder = selectBestHolder(holders);
		cacheMap.put(adposId, holders);
		if (holder != null){
			AdData adData = holder.holder.getAdData();
			// Only the top-priced entry is checked here; if its ad data is unavailable the result
			// is null and cheaper entries are not tried.
			if (adData != null && adData.isAvailable()) {
				return holder.holder;
			}
		}
		return null;
	}

	/**
	 * 检查指定广告位是否有可用广告
	 *
	 * @param adposId 广告位id
	 * @return 是否存在可用广告
	 */
	public boolean hasAd(String adposId) {
		return getAd(adposId) != null;
	}

	/**
	 * 获取并移除 adposId 的一个不过期且未消耗的广告 <br/>
	 * 优先返回价格最高的广告
	 *
	 * @param adposId 广告位id
	 * @return AdHolder，如果没有则返回 null
	 */
	public synchronized AdHolder pollAd(String adposId) {
		if (!cacheMap.containsKey(adposId)) {
			return null;
		}
		CopyOnWriteArrayList<CacheEntry> holders = cacheMap.get(adposId);
		if (holders == null || holders.isEmpty()) {
			return null;
		}

		CacheEntry holder = selectBestHolder(holders); // 选择最佳 Holder
		// Passing null to remove changes nothing. The chosen entry is removed even when its ad
		// data turns out to be unavailable, so it is dropped rather than kept for later.
		holders.remove(holder);
		cacheMap.put(adposId, holders);
		if (holder != null){
			AdData adData = holder.holder.getAdData();
			if (adData != null && adData.isAvailable()){
				return holder.holder;
			}
		}
		return null;
	}
}
