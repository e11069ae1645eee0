/*
 * Reads, writes and removes string values in one MMKV instance chosen by storeId, taking the key,
 * value and default from fields of a JSON object and prefixing the key before use. Reads fall back
 * to the default shared preferences when MMKV yields the default, while writes and removals touch
 * MMKV only.
 */
package com.syvetor.basis.cache2;

import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.SpNameProvider;
import com.syvetor.basis.utils.SpStore;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 基于 MMKV 的键值存储
 */
public class CacheStore {


    private static final String storeId = StringDecoder.decode(new byte[]{} ,new byte[]{});

    public static String getValue(JSONObject entity) {
        String key = entity.optString(StringDecoder.decode(new byte[]{} ,new byte[]{}));
        // optString with "" makes a missing default field behave as an empty default.
        String defaultValue = entity.optString(StringDecoder.decode(new byte[]{} ,new byte[]{}), "");
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        // With no MMKV instance this stays "", so the fallback below runs only when the default is
        // also empty.
        String targetValue = "";
        if(mmkv != null){
            targetValue = mmkv.decodeString(StringDecoder.decode(new byte[]{} ,new byte[]{}) + key, defaultValue);
        }
        // MMKV 中没有取到值时，回退到 SP 中读取
        if (defaultValue.equals(targetValue)){
            targetValue = SpStore.getInstance(SpNameProvider.getDefaultSpName()).getString(StringDecoder.decode(new byte[]{} ,new byte[]{}) + key, defaultValue);
        }
        return targetValue;
    }

    public static boolean putValue(JSONObject entity) {
        String key = entity.optString(StringDecoder.decode(new byte[]{} ,new byte[]{}));
        String value = entity.optString(StringDecoder.decode(new byte[]{} ,new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        boolean result = false;
        if(mmkv != null){
            // Returns false when no MMKV instance exists, otherwise the result of encode; shared
            // preferences are not written.
            result = mmkv.encode(StringDecoder.decode(new byte[]{} ,new byte[]{}) + key, value);
        }
        return result;
    }

    public static void removeValue(JSONObject entity) {
        String key = entity.optString(StringDecoder.decode(new byte[]{} ,new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv != null){
            mmkv.remove(StringDecoder.decode(new byte[]{} ,new byte[]{}) + key);
        }
    }
}
