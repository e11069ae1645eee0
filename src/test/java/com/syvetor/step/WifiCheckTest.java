/*
 * Robolectric tests for three parts of the Wi-Fi module. The first checks that the panel helper
 * builds the Wi-Fi settings panel intent and reports support by SDK level. The second checks that
 * the Wi-Fi beans use their JSON names in fastjson, both when written and when read. The third
 * checks that the location permission page finishes when it is restored without its static
 * callback. The tests share no state, except that the first changes the static SDK_INT and
 * restores it in a finally block.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.wifi.UserTimeRecord;
import com.syvetor.wifi.connect.ConnectResult;
import com.syvetor.wifi.connect.PackageInfo;
import com.syvetor.wifi.connect.WifiConnectConfig;
import com.syvetor.wifi.connect.WifiNetworkInfo;
import com.syvetor.wifi.permission.CheckPermissionBaseActivity;
import com.syvetor.wifi.permission.WiFiCheckPermissionActivity;
import com.thanosfisherman.wifiutils.utils.WifiPanelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiCheckTest {

    @Test
    public void wifiPanelIntentAndItsVersionCheck() {
        assertEquals(Settings.Panel.ACTION_WIFI, WifiPanelUtils.INSTANCE.createWifiPanelIntent().getAction());
        // This holds at the SDK level the test runs with; the next steps lower it to P (API 28),
        // where the panel is expected to be reported as unsupported.
        assertTrue(WifiPanelUtils.INSTANCE.isWifiPanelSupported());
        // The value is saved so the finally block can put it back, and the lowered level does not
        // outlast this test even if the assert fails.
        int sdk = Build.VERSION.SDK_INT;
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            assertFalse(WifiPanelUtils.INSTANCE.isWifiPanelSupported());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void wifiBeansUseTheirJsonNames() {
        WifiConnectConfig config = new WifiConnectConfig();
        config.ssid = "home";
        config.bssid = "aa:bb";
        ConnectResult result = new ConnectResult();
        result.connectBean = config;
        // The bean is written and then parsed back as a generic JSONObject, so the keys can be
        // checked by their JSON names: the ssid field comes out under "SSID".
        JSONObject json = JSON.parseObject(JSON.toJSONString(result));
        assertEquals("home", json.getJSONObject("connectBean").getString("SSID"));
        // timeOutMillis was never set, so 30000 is the value the config carries by default into
        // its JSON.
        assertEquals(30000L, json.getJSONObject("connectBean").getLongValue("timeOutMillis"));

        // This checks the other direction: the "SSID" key must fill the ssid field when parsing.
        WifiNetworkInfo info = JSON.parseObject("{\"SSID\":\"cafe\",\"level\":-40,\"androidQ\":true}", WifiNetworkInfo.class);
        assertEquals("cafe", info.ssid);
        assertEquals(-40, info.level);
        assertTrue(info.androidQ);
        // The key is spelled "wiFiUserTime" while the field is wifiUserTime; the test expects the
        // 7 to land there anyway.
        UserTimeRecord record = JSON.parseObject("{\"wiFiUserTime\":7,\"allNetUserTime\":9}", UserTimeRecord.class);
        assertEquals(7, record.wifiUserTime);
        assertEquals(9, record.allNetUserTime);

        PackageInfo plan = new PackageInfo();
        plan.trafficAtNight = 1;
        plan.trafficAtNightSecond = 2;
        plan.trafficAtNightThird = 3;
        // Round trip with three distinct values 1, 2 and 3, so two fields sharing a JSON name or
        // swapped names would show up as a wrong list.
        PackageInfo read = JSON.parseObject(JSON.toJSONString(plan), PackageInfo.class);
        assertEquals(List.of(1, 2, 3), List.of(read.trafficAtNight, read.trafficAtNightSecond, read.trafficAtNightThird));
    }

    @Test
    public void locationPageRestoredAfterProcessDeathFinishesWithoutItsCallback() {
        // the process was killed: the static callback is gone, the page comes back with its intent
        ReflectionHelpers.setStaticField(CheckPermissionBaseActivity.class, "sPermissionCallback", null);
        // The extra key is read from the private static field itself, so the intent uses the same
        // key the activity reads.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WiFiCheckPermissionActivity.class)
                .putExtra(ReflectionHelpers.<String>getStaticField(CheckPermissionBaseActivity.class, "REQUEST_PERMISSION_TYPE"),
                        CheckPermissionBaseActivity.RequestType.LOCATION_REQUEST);
        // setup() drives create, start and resume; with no callback present, the page is expected
        // to be finishing by the time it returns.
        assertTrue(Robolectric.buildActivity(WiFiCheckPermissionActivity.class, page).setup().get().isFinishing());
    }
}
