/*
 * Decides whether the current install is flagged. It reads a JSON risk config from
 * AppConfigManager, takes a string under a decoded field name, and asks IdCodec whether that
 * string matches the current id. Each of the two lookups stores its result in its own static
 * Boolean. Neither value is ever reset, so config changes made after the first call are not seen.
 */
package com.syvetor.gzsyhsdk.risk;

import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.basis.idcode.IdCodec;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RiskFlagChecker {
    /**
     * Null means the value has not been computed yet. The boxed Boolean lets the class tell the
     * three states apart.
     */
    private static Boolean blacklistedCache = null;

    private static Boolean blacklistedCacheAlt = null;

    public static boolean isRiskFlagged() {
        // The || operator short-circuits, so the second lookup runs only when the first one
        // returns false.
        return isBlacklisted() || isBlacklistedAlt();
    }

    // The result is cached after the first lookup, including when the config is missing or malformed.
    public static boolean isBlacklisted() {
        if (blacklistedCache != null) {
            return blacklistedCache;
        }

        String configJson = AppConfigManager.getInstance().getRiskConfigJson();
        if (configJson != null) {
            try {
                JSONObject json = new JSONObject(configJson);
                // optString returns the "" default when the field is missing, instead of throwing.
                String pkgList = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (IdCodec.matchesCurrentId(pkgList)) {
                    blacklistedCache = true;
                    return true;
                }
            } catch (Exception ignored) {
            }
        }

        // This line is reached when the config is null, the id does not match, or parsing throws.
        // False is then cached for the rest of the process.
        blacklistedCache = false;
        return false;
    }

    /**
     * Repeats the steps of isBlacklisted with its own cache field and a separately decoded field
     * name.
     */
    public static boolean isBlacklistedAlt() {
        if (blacklistedCacheAlt != null) {
            return blacklistedCacheAlt;
        }

        String configJson = AppConfigManager.getInstance().getRiskConfigJson();
        if (configJson != null) {
            try {
                JSONObject json = new JSONObject(configJson);
                String pkgList = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (IdCodec.matchesCurrentId(pkgList)) {
                    blacklistedCacheAlt = true;
                    return true;
                }
            } catch (Exception ignored) {
            }
        }

        blacklistedCacheAlt = false;
        return false;
    }
}
