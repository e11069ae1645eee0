/*
 * Plain pairing of a position id with its ad record.
 */
package com.syvetor.gzsyhsdk.cache;

import com.syvetor.gzsyhsdk.ad.model.AdRecord;

public class AdCacheHolder {

	public String positionId;
	public AdRecord record;

}
