/*
 * Checks StrategyEventManager: events are kept only for packages whose entry in the config's
 * strategyFilters has a non-empty frequency list. They are held in memory newest first, written to
 * the key's database on the local thread, and reloaded on start. It also checks that the table is
 * trimmed once it grows past a thousand rows. drainLocal waits for the background writes to finish
 * before rows are counted.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;

@RunWith(RobolectricTestRunner.class)
public class StrategyEventManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String key = "strategy" + System.nanoTime();
    private final AdDbHelper db = AdDbHelperProvider.getInstance().getOrCreateImplement(app, key);

    /**
     * com.a has one frequency entry and com.b an empty list. The config is written before the
     * manager is obtained for the key.
     */
    private StrategyEventManager manager() {
        CacheStore.putString(app, CacheStore.getStoreName(key), "asnpConfig", "{\"strategyFilters\":["
                + "{\"pkgName\":\"com.a\",\"frequency\":[{}]},{\"pkgName\":\"com.b\",\"frequency\":[]}]}");
        return StrategyManagerProvider.getInstance().getOrCreateImplement(app, key);
    }

    /**
     * Counts every row in the table, whatever its api key, so the rows added under "other" are
     * included.
     */
    private int rows() {
        return db.queryNumEntries(StrategyEventDBModel.class);
    }

    @Test
    public void eventsOfFilteredPackagesAreKeptOnceNewestFirstAndStored() throws Exception {
        StrategyEventManager manager = manager();
        manager.recordEvent("com.a", EventReportCode.EVENT_REPORT_LOAD_CODE);
        // The 5 ms sleep gives the two events distinct times, so the newest-first check can be
        // strict.
        Thread.sleep(5);
        manager.recordEvent("com.a", EventReportCode.EVENT_REPORT_LOAD_CODE);
        LinkedList<StrategyEventDBModel> events = manager.getEvents("com.a", "200");
        assertEquals(2, events.size());
        // eventTime is a private String field, read by reflection, and index 0 holds the newest
        // event.
        long newest = Long.parseLong((String) LocalServer.field(events.get(0), "eventTime"));
        assertTrue(newest > Long.parseLong((String) LocalServer.field(events.get(1), "eventTime")));
        LocalServer.drainLocal(key);
        assertEquals(2, rows());
    }

    @Test
    public void otherPackagesAreIgnoredAndANewManagerLoadsStoredEvents() throws Exception {
        StrategyEventManager manager = manager();
        manager.recordEvent("com.a", EventReportCode.EVENT_REPORT_CLICK_CODE);
        manager.recordEvent("com.b", EventReportCode.EVENT_REPORT_CLICK_CODE);
        manager.recordEvent("com.c", EventReportCode.EVENT_REPORT_CLICK_CODE);
        // com.b, with an empty frequency list, and com.c, which has no filter, both give null and
        // are not stored, so only com.a's row is written.
        assertNull(manager.getEvents("com.b", "500"));
        assertNull(manager.getEvents("com.c", "500"));
        LocalServer.drainLocal(key);
        assertEquals(1, rows());

        // A new manager for the same key sees the stored event only after start has run and the
        // local thread has been drained.
        StrategyEventManager fresh = new StrategyEventManager(app, key);
        fresh.start();
        LocalServer.drainLocal(key);
        assertEquals(1, fresh.getEvents("com.a", "500").size());
    }

    @Test
    public void pastAThousandRowsHalfAreDeleted() throws Exception {
        // 1000 rows under another api key stay as they are, since the manager's start does not
        // trim at exactly 1000. After a 1001st row, fetchConfig leads to 500 rows being deleted,
        // which leaves 501.
        StrategyEventDBModel row = new StrategyEventDBModel();
        row.setApiKey("other");
        for (int i = 0; i < 1000; i++) db.insert(row);
        manager();
        LocalServer.drainLocal(key);
        assertEquals(1000, rows());
        db.insert(row);
        ConfigRequestManager.getInstance().getOrCreateImplement(app, key).fetchConfig(null);
        LocalServer.drainLocal(key);
        assertEquals(501, rows());
    }
}
