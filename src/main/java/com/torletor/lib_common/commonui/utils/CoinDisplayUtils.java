/*
 * Turns double coin amounts into display strings or longs through BigDecimal.valueOf, which uses
 * the double's shortest decimal form. NaN and infinities give "0" or 0.
 */
package com.torletor.lib_common.commonui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.JvmStatic;

public final class CoinDisplayUtils {
   public static final CoinDisplayUtils INSTANCE;

   private CoinDisplayUtils() {
   }

   // NaN and infinite values fall back to zero
   @JvmStatic
   public static final String formatCoin(double value) {
      if (!(Math.abs(value) <= Double.MAX_VALUE)) {
         return "0";
      } else {
         // Drops trailing zeros without switching to exponent form, so 12.50 gives "12.5" and
         // 100.0 gives "100".
         return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
      }
   }

   @JvmStatic
   public static final String formatRoundedCoin(double value) {
      if (!(Math.abs(value) <= Double.MAX_VALUE)) {
         return "0";
      } else {
         // Rounds half away from zero to an integer, so 2.5 gives "3" and -2.5 gives "-3".
         return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
      }
   }

   @JvmStatic
   public static final long floorCoinToLong(double value) {
      // DOWN truncates toward zero, so -1.7 gives -1; magnitudes beyond the long range wrap in
      // longValue.
      return !(Math.abs(value) <= Double.MAX_VALUE) ? 0L : BigDecimal.valueOf(value).setScale(0, RoundingMode.DOWN).longValue();
   }

   static {
      INSTANCE = new CoinDisplayUtils();
   }
}
