/*
 * Checks how AojunshuoOrder chooses its pay plugin. With the plugin cleared it supports nothing,
 * and useInnerPlugin chooses none. init picks one that supports "pay" but not "login", and
 * repeating those calls keeps it. useInnerPlugin2 swaps in a different plugin.
 */
package com.zenrotor.huounion.sdk.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrotor.huounion.sdk.HuoUnionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AojunshuoOrderTest {

    @Test
    public void choosesThePayPlugin() throws Exception {
        HuoUnionHelper.getInstance().initApplication(RuntimeEnvironment.getApplication());
        AojunshuoOrder order = AojunshuoOrder.getInstance();
        Field plugin = AojunshuoOrder.class.getDeclaredField("payPlugin");
        plugin.setAccessible(true);
        // Cleared by reflection so the test starts with no plugin, whatever the shared instance
        // held before.
        plugin.set(order, null);
        assertFalse(order.isSupport("pay"));

        order.useInnerPlugin(); // the inner SDK is absent: nothing chosen
        assertNull(plugin.get(order));

        order.init();
        Object chosen = plugin.get(order);
        assertTrue(order.isSupport("pay"));
        assertFalse(order.isSupport("login"));
        order.init();
        order.useInnerPlugin();
        // Compared by identity: a second init and useInnerPlugin must not replace the plugin.
        assertSame(chosen, plugin.get(order));

        order.useInnerPlugin2();
        assertNotSame(chosen, plugin.get(order));
        assertTrue(order.isSupport("pay"));
    }
}
