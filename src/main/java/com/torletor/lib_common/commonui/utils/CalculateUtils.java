/*
 * Static helpers for decimal arithmetic and number formatting. Add, subtract and divide build
 * BigDecimal values from Double.toString, so they work on the short decimal form of each double.
 * The other methods convert between fen and yuan, format fraction digits with DecimalFormat in the
 * default locale (except changeY2F, which uses US symbols), and turn minutes into hours.
 */
package com.torletor.lib_common.commonui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;


/**
 * 计算
 */

public class CalculateUtils {

    /**
     * 精确计算
     */
    public static double accuracyAdd(double a,double b) {

        // Double.toString gives the short decimal, so 0.1 + 0.2 returns 0.3 instead of
        // 0.30000000000000004.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        BigDecimal bigDecimal = bigDecimal1.add(bigDecimal2);

        return bigDecimal.doubleValue();
    }

    /**
     * 精确计算
     */
    public static double accuracySubt(double a,double b) {

        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        BigDecimal bigDecimal = bigDecimal1.subtract(bigDecimal2);

        return bigDecimal.doubleValue();
    }

    /**
     * Rounds HALF_UP to scale decimals. A zero divisor throws ArithmeticException, a negative scale
     * IllegalArgumentException.
     */
    public static double divide(double v1, double v2, int scale) {
        if (scale >= 0) {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // For example, divide(10, 3, 2) gives 3.33 and divide(2, 3, 2) gives 0.67.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
    }

    public static String killling(double score){
        // Always shows two fractional digits, for example 2 becomes "2.00". The separator follows
        // the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return String.valueOf(df.format(score));
    }

    public static double halfUp(double v, long scale) {
        // scale is the divisor, not a number of decimal places, and one decimal is kept. For
        // example, halfUp(1234, 100) gives 12.34, which rounds HALF_UP to 12.3. A scale of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(v).divide(BigDecimal.valueOf(scale), 1, RoundingMode.HALF_UP).doubleValue();
    }

    public static String doubleToStr(Double d, int digit) {
        if (d!=null) {
            DecimalFormat df = new DecimalFormat();
            // Trailing zeros are dropped: with digit 2, 3.14159 gives "3.14" and 2.0 gives "2".
            df.setMaximumFractionDigits(digit);
            df.setGroupingUsed(false);
            return df.format(d);
        }
        return "";
    }

    /**
     * 保留8位小数
     */
    public static String doubleToStrEight (Double d) {
        if (d!=null) {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(8);
            df.setGroupingUsed(false);
            return df.format(d);
        }
        return "";
    }



    /**
     * 人民币 单位分 转 元
     */
    public static String changeF2Y(int amount) {
        // The exact quotient decides the scale, so 1234 gives "12.34", 150 gives "1.5" and 100
        // gives "1".
        return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).toString();
    }

    /**
     * 人民币 单位分 转 元
     */
    public static Double fenToYuan(double amount){
        // Zero and negative amounts return 0. 1234 becomes 12.34.
        return amount > 0 ? new BigDecimal(amount/100.00d).setScale(2, RoundingMode.HALF_EVEN).doubleValue(): 0d;
    }

    /**
     * 小数点格式化 0.00 0.000 0.0000
     */
    public static String formatPointValue(double value, int pointLen){
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < pointLen; i++) {
            pattern.append("0");
        }
        // With pointLen 3 the pattern is "0.000", so 1.5 gives "1.500".
        DecimalFormat df = new DecimalFormat(pattern.toString());
        return String.valueOf(df.format(value));
    }

    /**
     * 获取小数位数
     */
    public static int getNumberDecimalDigits(Double var){
        int  digits = 0;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        // Counts the characters after the dot in String.valueOf, so 12.5 gives 1 and 3.0 gives 1.
        // A null input becomes "null", which has no dot, so it gives 0.
        String strVar = String.valueOf(var);
        int i = strVar.indexOf(".");
        if (i > 0){
            digits = strVar.length() - 1 - i;
        }
        return digits;
    }

    /**
     * 单位元转换为分
     */
    public static int changeY2F(double amount) {
        // Rounds to two decimals first, using US symbols so the text parses as a double in any
        // locale, then scales to fen. For example, 12.34 gives 1234, and 0.5 formats as ".50",
        // which gives 50.
        DecimalFormat   decimalFormat=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return (int) Math.round(Double.valueOf(decimalFormat.format(amount))*100);
    }

    /**
     * 时间单位转换：分钟转换为小时
     */
    public static String changeTimeF2H(int time) {
        // 90 minutes gives 1.5 hours, formatted as "1.50" with the default locale's separator.
        float value = time/60F;
       return String.format("%.2f", value);

    }
}
