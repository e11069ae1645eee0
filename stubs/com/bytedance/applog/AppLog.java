// Stand-in for ByteDance AppLog (analytics): keeps what it is given (init config, header values, events), makes a
// device id once at init and tells its observers; no network.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> header = new ConcurrentHashMap<>();
    private static final List<Pair<String, JSONObject>> events = new CopyOnWriteArrayList<>();
    private static volatile InitConfig initConfig;
    private static volatile String did = "";
    private static IALinkListener aLinkListener;
    private static boolean encryptAndCompress;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig config) {
        init(context, config, null);
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        initConfig = config;
        if (did.isEmpty()) {
            did = UUID.randomUUID().toString().replace("-", "");
        }
        String id = did;
        // Observers get the new id only in a later main-thread post, with empty iid and ssid,
        // where AppLog gets its ids from its registration server.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IDataObserver observer : observers) {
                observer.onIdLoaded(id, "", "");
            }
        });
    }

    public static String getDid() {
        return did;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    /**
     * The listener is only stored and never called here, whereas AppLog passes deep-link and
     * attribution data to it.
     */
    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void setHeaderInfo(String key, Object value) {
        header.put(key, value);
    }

    public static Map<String, Object> getHeader() {
        return header;
    }

    public static void onEventV3(String event, JSONObject params) {
        events.add(new Pair<>(event, params));
    }

    public static List<Pair<String, JSONObject>> getEvents() {
        return events;
    }
}
