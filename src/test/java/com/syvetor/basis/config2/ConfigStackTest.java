/*
 * Covers the config2 package: the outer-config fetch that waits on the config provider, the risk
 * blacklist read from the other config, the keep-alive page stack and the push info cache.
 * Providers are registered with ComponentManager before the code that looks them up runs. Lists
 * record what callbacks receive, so the test can fire them by hand in the order the real flow
 * would.
 */
package com.syvetor.basis.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.app.AppProvider;
import com.syvetor.basis.componentprovider.app.MainAppProvider;
import com.syvetor.basis.componentprovider.main.bean.MainConfig;
import com.syvetor.basis.componentprovider.syh.ConfigProvider;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.gzsyhsdk.risk.RiskFlagChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigStackTest {

    @Test
    public void fetchOuterConfigWaitsForConfigWhileEmpty() {
        List<Callback<Boolean>> waiting = new ArrayList<>();
        // The provider's request method only records the callback, so the test decides when config
        // counts as ready.
        ComponentManager.Companion.getInstance().register(ConfigProvider.class, waiting::add);
        AppConfigManager manager = new AppConfigManager();
        List<String> got = new ArrayList<>();
        manager.fetchOuterConfig(new Callback<String>() {
            @Override
            public void accept(String s) {
                got.add(s);
            }
        });
        // While no outer config is set, the manager asks the provider for config and holds on to
        // the caller's callback.
        assertTrue(got.isEmpty());
        assertEquals(1, waiting.size());
        manager.setOuterConfig("{\"outer\":1}");
        // Firing the held callback with true makes the manager deliver the config set just before.
        waiting.get(0).accept(true);
        assertEquals("{\"outer\":1}", got.get(0));
    }

    @Test
    public void riskConfigNamingThisAppBlacklistsIt() throws Exception {
        java.lang.reflect.Field cache = RiskFlagChecker.class.getDeclaredField("blacklistedCache");
        cache.setAccessible(true);
        // Nulling the static cache makes the next check read the config again.
        cache.set(null, null); // the app's start may have looked it up already
        // The value is a comma-separated list of package names that includes this app's own.
        AppConfigManager.getInstance().setOtherConfig("{\"\":\"other.app," + AppContext.getContext().getPackageName() + "\"}");
        assertTrue(RiskFlagChecker.isBlacklisted());
    }

    @Test
    public void topAdPageIsReportedWhenKeepAliveIsOn() {
        // Reporting depends on keep-alive being on, so a MainAppProvider with that flag set is
        // registered as the AppProvider.
        MainAppProvider app = new MainAppProvider(null, Activity.class);
        MainConfig mainConfig = new MainConfig();
        mainConfig.openKeepAlive = true;
        app.setMainConfig(mainConfig);
        ComponentManager.Companion.getInstance().register(AppProvider.class, app);
        AdInfo2 first = ad("pos-1", "ad-1");
        AdInfo2 top = ad("pos-2", "ad-2");
        HotAliveStack stack = HotAliveStack.getInstance();
        stack.pushPageInfo(PageInfo.ofAd(first, null));
        stack.pushPageInfo(PageInfo.ofAd(top, null));
        // Pushing a position already held removes the older entry and puts the new one on top, so
        // three pushes leave two entries with pos-1 on top.
        stack.pushPageInfo(PageInfo.ofAd(ad("pos-1", "ad-3"), null));
        assertEquals(2, stack.getStack().size());
        // Popping pos-1 leaves pos-2 with ad-2 as the page that gets reported.
        stack.popTop();
        stack.reportTopPage();
        String log = ShadowLog.getLogsForTag(EventReporter.TAG).get(0).msg;
        assertTrue(log, log.contains("\"page_name\":\"pos-2\"") && log.contains("\"ad_id\":\"ad-2\""));
    }

    private static AdInfo2 ad(String position, String adId) {
        AdInfo2 info = new AdInfo2();
        info.setAdPositionId(position);
        info.setAdId(adId);
        info.setAdSourceType(AInfoAdSourceType.REWARD_VIDEO);
        return info;
    }

    private final List<String> pushed = new ArrayList<>();

    /**
     * EventBus finds this method by its Subscribe annotation and by default delivers on the
     * posting thread, so the event arrives before postPushInfo returns.
     */
    @Subscribe
    public void onPush(PushInfoCache.PushInfoEvent event) {
        pushed.add(event.getData());
    }

    @Test
    public void pushInfoIsPostedAndTakenOnce() {
        EventBus.getDefault().register(this);
        PushInfoCache.getInstance().postPushInfo("push-7");
        EventBus.getDefault().unregister(this);
        assertEquals("push-7", pushed.get(0));
        // The post also keeps the value; the first take returns it and clears it, so a second take
        // gets an empty string.
        assertEquals("push-7", PushInfoCache.getInstance().takePushInfo());
        assertEquals("", PushInfoCache.getInstance().takePushInfo());
    }
}
