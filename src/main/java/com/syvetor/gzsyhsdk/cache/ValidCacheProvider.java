/*
 * Reports the cached ad for a position as a list of zero or one ValidCache entries. Each entry
 * copies the id, the price (as ecpm), the content and the load time from the best cached record.
 */
package com.syvetor.gzsyhsdk.cache;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.gzsyhsdk.ad.model.AdRecord;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheProvider {

	public static ValidCacheProvider getInstance() {
		return ValidCacheProvider.InstanceHolder.instance;
	}

	public List<ValidCache> getValidCaches(String position) {
		// hasAd and getAd each run a separate selection that also prunes stale entries. The cache
		// can change between the two calls, so getAd may still return null and is checked again
		// below.
		boolean hasAd = AdCacheManager.getInstance().hasAd(position);
		List<ValidCache> caches = new ArrayList<>();
		if (hasAd) {
			AdHolder adHolder = AdCacheManager.getInstance().getAd(position);
			if (adHolder != null){
				AdRecord record = adHolder.getRecord();
				// A holder without a record adds nothing, so the list stays empty.
				if (record != null) {
					ValidCache cache = new ValidCache();
					cache.adId = record.adId;
					cache.ecpm = record.price;
					cache.content = record.content;
					cache.loadTime = record.loadTime;
					caches.add(cache);
				}
			}
		}
		return caches;
	}

	private static class InstanceHolder {
		private static final ValidCacheProvider instance = new ValidCacheProvider();
	}

	private ValidCacheProvider() {
	}
}
