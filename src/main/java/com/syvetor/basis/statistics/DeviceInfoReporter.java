/*
 * Pushes single device attributes into the event reporter's user properties: an identifier, a
 * signature hash, a boolean capability flag, a connection type and a second identifier. Each
 * static method builds a one-key JSONObject and passes it to EventReporter.updateProperties with
 * false. The methods share no state and may be called in any order. Errors are swallowed inside
 * each method, so callers get no result or signal.
 */
package com.syvetor.basis.statistics;

import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.basis.utils.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter {


    /**
     * A null or empty imei returns early, so no such property is sent; the other methods here have
     * no such check.
     */
    public static void reportImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
            EventReporter.updateProperties(jsonObject, false);
        } catch (Exception e) {
        }
    }

    /**
     * Only JSONException is caught here, unlike reportImei, so a runtime failure in
     * updateProperties reaches the caller.
     */
    public static void reportSha1(String sha1) {
        try {
            JSONObject jsonObject = new JSONObject();
            // With Android's org.json, putting a null value removes the key, so a null sha1 sends
            // an empty object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sha1);
            EventReporter.updateProperties(jsonObject, false);
        } catch (JSONException e) {
        }
    }

    public static void reportGdtSupport(boolean supportGDT) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Stored as a JSON boolean, not a string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supportGDT);
            EventReporter.updateProperties(jsonObject, false);
        } catch (JSONException e) {
        }
    }

    public static void reportNetworkType() {
        try {
            String networkType;
            // Wi-Fi is checked first, so it wins even when the cellular flag is on. Otherwise the
            // cellular setting from AppSettings picks the second label, and anything else falls to
            // the third.
            if (NetworkUtils.isWifi(AppContext.getContext())) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (AppSettings.getInstance().isCellularEnabled()){
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
            EventReporter.updateProperties(jsonObject, false);
        } catch (Exception e) {
        }
    }

    public static void reportOaid(String oaid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Like reportSha1, oaid is not checked, so a null leaves the object without this key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            EventReporter.updateProperties(jsonObject, false);
        } catch (Exception e) {

        }
    }
}
