/*
 * Multiplies counts by a factor with half-up rounding to a given scale, and prints decimals
 * without trailing zeros.
 */
package com.syvetor.step.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StepFormatUtils {

    public static BigDecimal multiply(long value, double factor, int scale) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 去掉末尾多余的0
     */
    public static String format(BigDecimal number) {
        // 1.50 prints as 1.5, and 100.00 prints as 100 rather than 1E+2; zero is handled
        // separately and prints as 0.
        return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
    }
}
