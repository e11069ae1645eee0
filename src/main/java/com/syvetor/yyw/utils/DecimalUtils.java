package com.syvetor.yyw.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {

    private static final int DEFAULT_SCALE = 10;

    /**
     * 格式化数字
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    public static String formatNumber(double number) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(number);
    }

    /**
     * 格式化 double 类型数字
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    public static String formatDouble(double number) {
        return formatNumber(number);
    }

    /**
     * 两个 double 类型数字相加
     * @param value1 第一个数
     * @param value2 第二个数
     * @return 相加结果
     */
    public static double addDoubles(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 两个字符串表示的数字相减
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @return 相减结果
     */
    public static BigDecimal subtractStrings(String value1, String value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.subtract(bd2);
    }

    /**
     * 对字符串表示的数字进行小数点后指定位数的四舍五入
     * @param value 要四舍五入的数字的字符串表示
     * @param scale 小数点后的位数
     * @return 四舍五入后的字符串表示
     */
    public static String scaleString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两个字符串表示的数字相除
     * @param value1 被除数的字符串表示
     * @param value2 除数的字符串表示
     * @param scale 结果保留的小数位数
     * @return 相除结果的字符串表示
     */
    public static String divideStrings(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个字符串表示的数字相除，使用默认的小数位数
     * @param value1 被除数的字符串表示
     * @param value2 除数的字符串表示
     * @return 相除结果的字符串表示
     */
    public static String divideStringsDefault(String value1, String value2) {
        return divideStrings(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 两个 String 类型的数字相加后格式化输出
     * @param value1 第一个数
     * @param value2 第二个数
     * @return 格式化后的字符串
     */
    public static String addAndFormat(String value1, String value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(bd1.add(bd2).doubleValue());
    }

    /**
     * 生成一个从 0 到指定值的随机整数
     * @param maxValue 最大值
     * @return 随机整数
     */
    public static int randomUpTo(int maxValue) {
        return randomInRange(0, maxValue);
    }

    /**
     * 两个字符串表示的数字相减，并保留指定位数的小数
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @param scale 小数位数
     * @return 相减结果的字符串表示
     * @throws IllegalAccessException 如果 scale 小于 0 抛出异常
     */
    public static String subtractStringsScaled(String value1, String value2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.subtract(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两个双精度数除法，并保留指定位数的小数
     * @param value1 被除数
     * @param value2 除数
     * @param scale 小数位数
     * @return 相除结果
     */
    public static double divideDoubles(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 生成一个指定范围内的随机整数
     * @param min 最小值
     * @param max 最大值
     * @return 随机整数
     */
    public static int randomInRange(int min, int max) {
        if (max == min) {
            return max;
        }
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * 格式化大整数，达到一万时以一万为单位并保留一位小数
     * @param number 要格式化的大整数
     * @return 格式化后的字符串
     */
    public static String formatCompactNumber(long number) {
        if (number <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (number < 10000) {
            return String.valueOf(number);
        } else {
            double roundedNumber = new BigDecimal(Double.toString(number / 10000.0))
                    .setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            return roundedNumber + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 两个BigDecimal数相除取余，并保留指定位数的小数
     * @param bd1 被除数
     * @param bd2 除数
     * @param scale 小数位数
     * @return 余数
     */
    public static BigDecimal remainderScaled(BigDecimal bd1, BigDecimal bd2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bd1.remainder(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 两个双精度数相乘，并保留指定位数的小数
     * @param value1 第一个数
     * @param value2 第二个数
     * @param scale 小数位数
     * @return 相乘结果
     */
    public static double multiplyDoublesScaled(double value1, double value2, int scale) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        BigDecimal result = bd1.multiply(bd2);
        return roundDouble(result.doubleValue(), scale);
    }

    /**
     * 从字符串中解析出数字，并将其格式化输出
     * @param str 包含数字的字符串
     * @return 格式化后的字符串，解析失败时返回原字符串
     */
    public static String formatParsed(String str) {
        try {
            double number = Double.parseDouble(str);
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return df.format(number);
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * 两个字符串表示的数字相乘
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @return 相乘结果
     */
    public static BigDecimal multiplyStrings(String value1, String value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.multiply(bd2);
    }

    /**
     * 对双精度数进行四舍五入
     * @param value 要四舍五入的数
     * @param scale 小数位数
     * @return 四舍五入结果
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        BigDecimal rounded = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return rounded.doubleValue();
    }

    /**
     * 两个双精度数相减
     * @param value1 第一个数
     * @param value2 第二个数
     * @return 相减结果
     */
    public static double subtractDoubles(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 两个字符串表示的数字相除取余，并保留指定位数的小数
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @param scale 小数位数
     * @return 余数结果的字符串表示
     */
    public static String remainderStringsScaled(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.remainder(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两个字符串表示的数字相加
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @return 相加结果
     */
    public static BigDecimal addStrings(String value1, String value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.add(bd2);
    }

    /**
     * 两个字符串表示的数字相乘，并保留指定位数的小数
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @param scale 小数位数
     * @return 相乘结果的字符串表示
     */
    public static String multiplyStringsScaled(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.multiply(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两个双精度数相除，使用默认的小数位数
     * @param value1 被除数
     * @param value2 除数
     * @return 相除结果
     */
    public static double divideDoublesDefault(double value1, double value2) {
        return divideDoubles(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 比较两个字符串表示的数字的大小
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @return 如果第一个数大于第二个数返回 true，否则返回 false
     */
    public static boolean isGreaterThan(String value1, String value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.compareTo(bd2) > 0;
    }

    /**
     * 两个双精度数相乘
     * @param value1 第一个数
     * @param value2 第二个数
     * @return 相乘结果
     */
    public static double multiplyDoubles(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 两个字符串表示的数字相加，并保留指定位数的小数
     * @param value1 第一个数的字符串表示
     * @param value2 第二个数的字符串表示
     * @param scale 小数位数
     * @return 相加结果的字符串表示
     * @throws IllegalAccessException 如果 scale 小于 0 抛出异常
     */
    public static String addStringsScaled(String value1, String value2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.add(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
