/*
 * Checks the key-value stores, source id bookkeeping, the SyhLoader preloader and the ecpm
 * qualification rule. CacheStore reads are checked by writing to SharedPreferences first, and its
 * writes by looking in MMKV directly through MmkvManager. The preloader is driven by idling the
 * main looper until its callback fires. The ecpm checker reads the video count through
 * ComponentManager, so a counting provider is registered before it is called.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.cache.SyhLoader;
import com.syvetor.basis.cache2.CacheStore;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.ecpm.CountingEcpmProvider;
import com.syvetor.basis.componentprovider.ecpm.EcpmProvider;
import com.syvetor.basis.ecpm.EcpmChecker;
import com.syvetor.basis.ecpm.EcpmRange;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.SpNameProvider;
import com.syvetor.basis.utils.alliance.AllianceAuthManager;
import com.syvetor.basis.utils.alliance.SourceIdStoreImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

/** Stores (CacheStore, alliance switch, source ids), the ad preloader and the ecpm rule. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @Test
    public void cacheStoreFallsBackToPrefsAndKeepsPutsAcrossInstances() throws Exception {
        // The value is written only to SharedPreferences, so the read below can succeed only
        // through the fallback from MMKV to prefs.
        AppContext.getContext().getSharedPreferences(SpNameProvider.getDefaultSpName(), 0)
                .edit().putString("k", "from-sp").commit();
        JSONObject entity = new JSONObject().put("", "k"); // key, value and default share one hidden name
        assertEquals("from-sp", CacheStore.getValue(entity));
        // putValue should store key k in MMKV, checked directly through MmkvManager, and
        // removeValue should take it out again.
        assertTrue(CacheStore.putValue(entity));
        assertTrue(MmkvManager.getInstance().getMmkv("").containsKey("k"));
        CacheStore.removeValue(entity);
        assertFalse(MmkvManager.getInstance().getMmkv("").containsKey("k"));

        // setAllianceAuth reports whether the write succeeded, and the flag must read back both
        // true and false.
        assertTrue(AllianceAuthManager.getInstance().setAllianceAuth(true));
        assertTrue(AllianceAuthManager.getInstance().isAllianceAuth());
        AllianceAuthManager.getInstance().setAllianceAuth(false);
        assertFalse(AllianceAuthManager.getInstance().isAllianceAuth());
    }

    @Test
    public void sourceIdsCountOnlyTheNewOnes() {
        SourceIdStoreImpl store = SourceIdStoreImpl.getInstance();
        store.saveSourceIds(new HashSet<>(Arrays.asList("a", "b")));
        // Against the saved set {a, b}, the candidates {a, c, d} hold two unseen ids, c and d.
        assertEquals(2, store.countNewSourceIds(new HashSet<>(Arrays.asList("a", "c", "d"))));
        assertFalse(store.containsSourceId("x"));
        store.addSourceId("x");
        assertTrue(store.containsSourceId("x"));
    }

    /**
     * Builds a loader, records whatever its callback receives and idles the main looper up to 20
     * times until the callback fires, so a load that never calls back ends with an empty list
     * instead of hanging.
     */
    private static List<SyhLoader> preload(String position) {
        List<SyhLoader> got = new ArrayList<>();
        SyhLoader loader = new SyhLoader(position);
        loader.setCallback(l -> {
            got.add(l);
            return Unit.INSTANCE;
        });
        loader.load();
        for (int i = 0; i < 20 && got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
        }
        return got;
    }

    @Test
    public void syhLoaderHandsItselfOnLoadAndNullOnFailure() {
        List<SyhLoader> loaded = preload("preload_pos");
        assertEquals(1, loaded.size());
        assertEquals("preload_pos", loaded.get(0).getResult().getAdPositionId());
        assertTrue(loaded.get(0).getLoaded());
        // An empty position is expected to fail, and on failure the callback receives null instead
        // of the loader.
        List<SyhLoader> failed = preload("");
        assertEquals(1, failed.size());
        assertNull(failed.get(0));
    }

    private static EcpmRange range(long from, long to, String ecpm) {
        EcpmRange range = new EcpmRange();
        range.startVideoTimes = from;
        range.endVideoTimes = to;
        range.ecpm = ecpm;
        return range;
    }

    @Test
    public void ecpmQualifiesAgainstTheFirstRangeHoldingTheVideoCount() {
        // Three finished loads give the provider a video count of three, which decides the range
        // used below.
        CountingEcpmProvider stats = new CountingEcpmProvider();
        for (int i = 0; i < 3; i++) {
            stats.onEcpmLoadFinished(true, true);
        }
        // EcpmChecker gets the count through the component registry, so the provider is registered
        // before any check.
        ComponentManager.Companion.getInstance().register(EcpmProvider.class, stats);
        // With a count of 3 the first range holding it is 3 to 5 with threshold 50.5; the 0 to 2
        // range is skipped and the later 3 to 9 range is never consulted.
        List<EcpmRange> ranges = Arrays.asList(range(0, 2, "100"), range(3, 5, "50.5"), range(3, 9, "10"));
        assertTrue(EcpmChecker.isEcpmQualified(ranges, null, "60"));
        // An ecpm equal to the threshold qualifies, so the comparison is inclusive.
        assertTrue(EcpmChecker.isEcpmQualified(ranges, null, "50.5"));
        assertFalse(EcpmChecker.isEcpmQualified(ranges, null, "40")); // only the first hit counts
        // When no range holds the count of 3 the result is false, even for a high ecpm.
        assertFalse(EcpmChecker.isEcpmQualified(Arrays.asList(range(4, 9, "1")), null, "60"));
    }
}
