/*
 * Decimal arithmetic helpers. String inputs are parsed as BigDecimal, and double inputs go through
 * Double.toString first, so 0.1 enters as exactly 0.1 rather than its binary expansion. Results
 * are rounded HALF_UP at a requested scale or at DEFAULT_SCALE. Some results are formatted with
 * decoded DecimalFormat patterns. Random helpers and a compact count formatter round out the
 * class.
 */
package com.syvetor.gzsyhsdk.common;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Example: "2.345" at scale 2 gives "2.35"; a negative scale throws, and a non-numeric string
     * throws NumberFormatException.
     */
    public static String roundToScale(String bigDecimalString, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimal = new BigDecimal(bigDecimalString);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String addFormatted(String bigDecimal1, String bigDecimal2) {
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        // The exact sum is converted to double before formatting, so formatting works on the
        // double value.
        double dd = bd1.add(bd2).doubleValue();
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(dd);
    }

    /**
     * Both bounds are inclusive, so randomIntUpTo(3) returns 0 to 3.
     */
    public static int randomIntUpTo(int maxValue) {
        return randomIntInRange(0, maxValue);
    }

    public static BigDecimal addDecimal(String bigDecimal1, String bigDecimal2) {
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        return bd1.add(bd2);
    }

    public static String formatDouble(double doubleValue) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(doubleValue);
    }

    public static BigDecimal remainderScaled(BigDecimal dividend, BigDecimal divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The remainder takes the dividend's sign: -7 remainder 3 is -1, then it is rounded to the
        // requested scale.
        BigDecimal ret = dividend.remainder(divisor);
        return ret.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String multiplyScaledString(String bigDecimal1, String bigDecimal2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        BigDecimal val = bd1.multiply(bd2);
        val = val.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    public static double addDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Unlike its siblings, a negative scale throws the checked IllegalAccessException, so callers
     * must catch or declare it.
     */
    public static String addScaled(String bigDecimal1, String bigDecimal2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        BigDecimal val = bd1.add(bd2);
        val = val.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    public static double multiplyScaledDouble(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product is converted to double and then passed through roundDouble, which goes back
        // through Double.toString: 1.005 × 1 at scale 2 gives 1.01.
        return roundDouble(b1.multiply(b2).doubleValue(), scale);
    }

    public static String formatCompactCount(long value) {
        if (value <= 0) {
            // Zero and negative counts return a decoded fixed string instead of a number.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (value < 10000) {
            return String.valueOf(value);
        }

        // Example: 12345 becomes 1.2345, rounds to 1.2 and returns "1.2" plus a decoded suffix;
        // 10000 gives "1.0" plus the suffix, because a double is printed.
        BigDecimal number = new BigDecimal(Double.toString(value / 10000.0));
        number = number.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = number.doubleValue();

        return result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isGreaterThan(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "2.0" versus "2" is not greater.
        return b1.compareTo(b2) > 0;
    }

    public static BigDecimal multiplyDecimal(String bigDecimal1, String bigDecimal2) {
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        return bd1.multiply(bd2);
    }

    public static double roundDouble(double v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Scale used by divideDouble and divideDefault.
     */
    private static final int DEFAULT_SCALE = 10;

    public static String remainderScaledString(String bigDecimal1, String bigDecimal2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        BigDecimal val = bd1.remainder(bd2);
        val = val.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    public static String subtractScaled(String bigDecimal1, String bigDecimal2, int scale) {
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        BigDecimal val = bd1.subtract(bd2);
        // Example: "5.678" minus "1.2" at scale 2 gives "4.48".
        val = val.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return val.toString();
    }

    public static double multiplyDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static BigDecimal subtractDecimal(String bigDecimal1, String bigDecimal2) {
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);
        return bd1.subtract(bd2);
    }

    public static double divideScaledDouble(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divideDouble(double v1, double v2) {
        return divideScaledDouble(v1, v2, DEFAULT_SCALE);
    }

    public static String divideDefault(String bigDecimal1, String bigDecimal2) {
        return divideScaled(bigDecimal1, bigDecimal2, DEFAULT_SCALE);
    }

    public static String divideScaled(String bigDecimal1, String bigDecimal2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(bigDecimal1);
        BigDecimal bd2 = new BigDecimal(bigDecimal2);

        // Example: "1" divided by "3" at scale 2 gives "0.33".
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).toString();
    }

    public static int randomIntInRange(int min, int max) {
        if (max == min) {
            return max;
        }

        // Inclusive on both ends: with min 2 and max 5, Math.random() times 4 plus 2 lies in [2,
        // 6), and the cast truncates it to 2 through 5.
        return (int) (Math.random() * ((max - min) + 1) + min);
    }

    public static String formatNumberString(String value) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value that is not numeric is returned unchanged instead of throwing.
            return df.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static String formatDoubleDefault(double doubleValue) {
        return formatDouble(doubleValue);
    }


}
