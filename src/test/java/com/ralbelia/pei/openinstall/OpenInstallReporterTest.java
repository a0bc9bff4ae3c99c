/*
 * Tests the OpenInstall reports: a recharge is sent as count and amount effects once its order is
 * paid, an unusable ready recharge is dropped, and a pending register is sent once. Orders flow
 * from OrderReporter through a registered callback into OpenInstallReporter, which reads and
 * clears pending flags kept in KeyValueStore2. OpenInstall keeps one event list for the JVM, so
 * each test notes its size first and looks only at the events added after that.
 */
package com.ralbelia.pei.openinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.fm.openinstall.OpenInstall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.KeyValueStore2;
import unnamed.OrderReporter;

/** The OpenInstall attribution reports that AppApplication retries on every resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenInstallReporterTest {

    /**
     * Utils and OpenInstall are initialised with the test application before each test, with
     * preInit called ahead of init.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        OpenInstall.preInit(app);
        OpenInstall.init(app);
    }

    /**
     * Returns only the events logged since the given count: with 3 events before and 5 now, it
     * returns the last 2. subList gives a view over the same list, following the List contract.
     */
    private static List<String> newEvents(int before) {
        List<String> all = OpenInstall.events();
        return all.subList(before, all.size());
    }

    @Test
    public void paidOrderIsReportedOnceThroughTheOrderCallback() {
        OrderReporter.registerCallback(OpenInstallReporter::tryReportRechargeEffectIfPending);
        int before = OpenInstall.events().size();
        // Reporting the order only records it, and nothing is sent until payment succeeds.
        OrderReporter.reportOrder("O-1", "vip_month", "12.50", "ALIPAY_APP");
        assertTrue("not paid yet: nothing reported", newEvents(before).isEmpty());

        OrderReporter.onPaySuccess();
        List<String> sent = newEvents(before);
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("effect:recharge_count:1:"));
        // The amount "12.50" is sent as 1250 with a count of 1, and each event begins with its
        // effect name.
        assertTrue(sent.get(1), sent.get(1).startsWith("effect:recharge_amount:1250:"));
        // Sending clears the ready flag, which is what keeps the repeated pay callback below from
        // reporting the order again.
        assertFalse(KeyValueStore2.getBoolean("openinstall_pending_recharge_ready"));

        // The same order made ready again (a repeated pay callback) is not reported twice.
        OrderReporter.onPaySuccess();
        assertEquals(2, newEvents(before).size());
    }

    @Test
    public void readyRechargeWithoutOrderOrAmountIsDropped() {
        int before = OpenInstall.events().size();
        // The order id and amount are empty while the ready flag is forced on, so the reporter
        // must send nothing yet still clear the flag.
        OrderReporter.reportOrder("", "", "", "WX_APP");
        KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", true);
        OpenInstallReporter.tryReportRechargeEffectIfPending();
        assertTrue(newEvents(before).isEmpty());
        assertFalse(KeyValueStore2.getBoolean("openinstall_pending_recharge_ready"));
    }

    @Test
    public void registerIsReportedOncePerUser() {
        int before = OpenInstall.events().size();
        KeyValueStore2.putString("openinstall_pending_register_userid", "u1");
        OpenInstallReporter.tryReportRegisterIfPending();
        // The same user id is written again, but the expected list holds only one register event,
        // and the key is left empty afterwards.
        KeyValueStore2.putString("openinstall_pending_register_userid", "u1");
        OpenInstallReporter.tryReportRegisterIfPending();
        assertEquals(List.of("register"), newEvents(before));
        assertEquals("", KeyValueStore2.getString("openinstall_pending_register_userid"));
    }
}
