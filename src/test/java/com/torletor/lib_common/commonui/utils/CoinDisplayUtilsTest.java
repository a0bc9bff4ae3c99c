/*
 * Checks how CoinDisplayUtils formats, rounds and floors coin amounts, including NaN and infinity.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Coin amounts as shown and as stored. */
public class CoinDisplayUtilsTest {

    @Test
    public void coinsShowWithoutTrailingZerosRoundedOrFloored() {
        // 12.50 drops its trailing zero and 100.0 shows no decimal point. 12.5 rounds up to 13 and
        // 12.99 floors to 12. Non-finite inputs give 0.
        assertEquals("12.5", CoinDisplayUtils.formatCoin(12.50));
        assertEquals("100", CoinDisplayUtils.formatCoin(100.0));
        assertEquals("13", CoinDisplayUtils.formatRoundedCoin(12.5));
        assertEquals(12L, CoinDisplayUtils.floorCoinToLong(12.99));
        assertEquals("0", CoinDisplayUtils.formatCoin(Double.NaN));
        assertEquals(0L, CoinDisplayUtils.floorCoinToLong(Double.POSITIVE_INFINITY));
    }
}
