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

    private static class SingletonHolder {
        private static final ConfigResolver INSTANCE = new ConfigResolver();
    }

    public static ConfigResolver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Map<String, String> cache;

    // 从分组配置中取出与当前标识匹配的值
    private String findValue(String valueGroup) {
        if (TextUtils.isEmpty(ApiClient.getChannel(AppContext.getContext()))) {
            return null;
        }
        if (TextUtils.isEmpty(valueGroup)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 拆成多组条件
        String[] ss = valueGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String s : ss) {
            // 每组拆成条件和值
            String[] ss1 = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ss1.length == 2) {
                String s1 = ss1[0];
                String s2 = ss1[1];
                if (IdCodec.matchesCurrentId(s1)) {
                    return s2;
                }
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String resolve(String position) {
        if (cache == null) {
            try {
                // 获取保存的配置
                String s = AppConfigManager.getInstance().getConfigJson();
                JSONObject jsonObject = new JSONObject(s);
                String c = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String v = findValue(c);
                String s2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + v;
                if (!TextUtils.isEmpty(v)) {
                    cache = JSON.parseObject(v, new TypeReference<Map<String, String>>() {
                    });
                }
            } catch (Exception e) {
                // 解析失败时不缓存，返回原值
            }
        }
        if (cache != null && !cache.isEmpty() && cache.containsKey(position)) {
            String s = cache.get(position);
            if (s != null) {
                String s2 = position + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                return s;
            }
        }
        return position;
    }
}
