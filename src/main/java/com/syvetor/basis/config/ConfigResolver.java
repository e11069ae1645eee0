/*
 * Maps a position key to a replacement string through a configuration entry chosen by the current
 * id. On the first resolve call, the stored config JSON is read and one grouped string is pulled
 * from it. findValue then picks the value whose id list matches the current id, and that value is
 * parsed as a JSON object into a String-to-String map. That map is cached, and every later call
 * looks the key up in it, returning the key itself when there is no mapping.
 */
package com.syvetor.basis.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.basis.idcode.IdCodec;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * config解析器：按分组条件匹配当前标识，取出对应的配置映射
 */
public class ConfigResolver {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Holder idiom: the single instance is created on the first getInstance call, through JVM
     * class initialisation.
     */
    private static class SingletonHolder {
        private static final ConfigResolver INSTANCE = new ConfigResolver();
    }

    public static ConfigResolver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stays null until a matched value parses as a non-empty string. Empty or failing lookups are
     * therefore retried on each resolve call.
     */
    private Map<String, String> cache;

    // 从分组配置中取出与当前标识匹配的值
    private String findValue(String valueGroup) {
        // Without a channel, null is returned, no cache is built and resolve returns the key
        // unchanged.
        if (TextUtils.isEmpty(ApiClient.getChannel(AppContext.getContext()))) {
            return null;
        }
        if (TextUtils.isEmpty(valueGroup)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 拆成多组条件
        String[] groups = valueGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String group : groups) {
            // 每组拆成条件和值
            String[] parts = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Groups that do not split into exactly a condition and a value are skipped. The first
            // group whose id list matches wins.
            if (parts.length == 2) {
                String idList = parts[0];
                String value = parts[1];
                if (IdCodec.matchesCurrentId(idList)) {
                    return value;
                }
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String resolve(String position) {
        if (cache == null) {
            try {
                // 获取保存的配置
                String configJson = AppConfigManager.getInstance().getConfigJson();
                // A null or malformed config throws here. The catch below then leaves cache null.
                JSONObject jsonObject = new JSONObject(configJson);
                String valueGroup = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String value = findValue(valueGroup);
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
                if (!TextUtils.isEmpty(value)) {
                    // Only a non-empty value is parsed. If parsing throws, the exception lands in
                    // the same catch.
                    cache = JSON.parseObject(value, new TypeReference<Map<String, String>>() {
                    });
                }
            } catch (Exception e) {
                // 解析失败时不缓存，返回原值
            }
        }
        // For example, with cache {a=b}, resolve("a") returns "b" and resolve("c") returns "c".
        if (cache != null && !cache.isEmpty() && cache.containsKey(position)) {
            String mapped = cache.get(position);
            if (mapped != null) {
                String logMessage = position + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapped;
                return mapped;
            }
        }
        // Fallback for a missing cache, an absent key or a null mapped value: the caller gets its
        // own argument back.
        return position;
    }
}
