/*
 * Decides whether a video ad's current eCPM counts as high, using the stats from
 * ConfigProvider.getEcpmStats(). Two tests run in order. The first checks against the fixed
 * threshold of the first configured range whose video-count window holds the played video count.
 * If that fails, the second checks against the average of the newest history entries, scaled by a
 * configured percentage and a fixed factor. Passing either test returns true; missing stats,
 * config or history, or an unparseable eCPM, give false, and the debug-only branches only build
 * log text.
 */
package com.syvetor.basis.ecpm;

import com.syvetor.basis.componentprovider.syh.ConfigProvider;
import com.syvetor.basis.componentprovider.syh.EcpmStats;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.vipgift.StringCipher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/*
 * 高ECPM视频广告判断
 */
public class EcpmChecker {

    private static final String TAG = StringCipher.decode(new byte[]{},
            new byte[]{});

    /**
     * Ranges are tried in list order, and only the first one whose window contains videoTimes is
     * used, so any later overlapping range is ignored. currentEcpm must be a decimal string that
     * BigDecimal accepts.
     */
    public static boolean isEcpmQualified(List<EcpmRange> highEcpmJudges,
                                          EcpmCompare highEcpmComparePre,
                                          String currentEcpm) {

        if (AppInfo.isDebug()) {
            StringCipher.decode(new byte[]{}, new byte[]{});
            if (highEcpmJudges != null) {
                highEcpmJudges.toString(); //配置信息
            }
            if (highEcpmComparePre != null) {
                highEcpmComparePre.toString();
            }
        }

        EcpmStats ecpmStats = ConfigProvider.getEcpmStats(); //ecpm各项统计
        if (ecpmStats != null) {
            String statsText = StringCipher.decode(new byte[]{}, new byte[]{}) + ecpmStats.toString();
            //方法1 ，ecpm超过某个设置值
            if (highEcpmJudges != null) {
                long videoTimes = ecpmStats.videoTimes;
                for (EcpmRange ecpmRange : highEcpmJudges) {
                    // Both bounds are inclusive: with start 1 and end 5, videoTimes 5 matches
                    // while 6 moves on to the next range.
                    if (ecpmRange.startVideoTimes > videoTimes || videoTimes > ecpmRange.endVideoTimes) {
                        continue;
                    }
                    //当前视频次数处于某个范围
                    if (AppInfo.isDebug()) {
                        String rangeText = StringCipher.decode(new byte[]{}, new byte[]{}) + ecpmRange.toString();
                    }

                    // A failed parse of currentEcpm or of the range's ecpm is swallowed and falls
                    // through to the break, so the history-average test still runs.
                    try {
                        BigDecimal current = new BigDecimal(currentEcpm);
                        BigDecimal threshold = new BigDecimal(ecpmRange.ecpm);
                        // compareTo ignores scale, so a current value of "1.50" meets a threshold
                        // of "1.5".
                        if (current.compareTo(threshold) >= 0) {
                            //ecpm值大于等于当前组区间的ecpm
                            if (AppInfo.isDebug()) {
                                StringCipher.decode(new byte[]{},
                                        new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        ;
                    }
                    // 只判断第一个命中的区间
                    break;
                }
            }
            //方法2 ecpm超过历史平均
            if (AppInfo.isDebug()) {
                StringCipher.decode(new byte[]{},
                        new byte[]{});
            }
            if (highEcpmComparePre != null) {
                String ecpmHistoryStr = ecpmStats.ecpmHistory; //ecpm历史记录
                if (ecpmHistoryStr != null) {
                    String splitStr = StringCipher.decode(new byte[]{}, new byte[]{});
                    // Every kept entry must parse as a decimal, and the parsing below runs outside
                    // the try block, so a bad entry throws NumberFormatException out of this
                    // method instead of returning false.
                    List<String> historyEcpm = Arrays.asList(ecpmHistoryStr.split(splitStr));
                    int recentTimes = highEcpmComparePre.recentTimes;
                    if (AppInfo.isDebug()) {
                        String historySizeText = StringCipher.decode(new byte[]{}, new byte[]{}) + historyEcpm.size();
                    }
                    // With fewer entries than recentTimes the average test is skipped. With
                    // recentTimes 0 the kept list is empty, and the division by zero is caught,
                    // which gives false.
                    if (historyEcpm.size() >= recentTimes) {
                        if (AppInfo.isDebug()) {
                            StringCipher.decode(new byte[]{},
                                    new byte[]{});
                        }
                        int size = historyEcpm.size();
                        if (size > recentTimes) {
                            // Keeps only the newest entries at the tail: with size 7 and
                            // recentTimes 3, indices 4 to 6 remain.
                            historyEcpm = historyEcpm.subList(size - recentTimes, historyEcpm.size());
                        }
                        BigDecimal historyTotalEcpm = new BigDecimal(0);
                        for (String history : historyEcpm) {
                            historyTotalEcpm = historyTotalEcpm.add(new BigDecimal(history));
                        }
                        /*
                         1.取出最近recentTimes个历史ecpm
                         2.计算平均值
                         3.乘以设置比例及固定系数
                         4.与当前广告ecpm比较
                         */
                        try {
                            int historySize = historyEcpm.size();
                            // Ten decimal places, HALF_UP: for entries 10, 20 and 25 the average
                            // is 55/3 = 18.3333333333.
                            BigDecimal average = historyTotalEcpm.divide(new BigDecimal(historySize), 10, RoundingMode.HALF_UP);
                            // beyondPercent must be a decimal string; a null or unparseable value
                            // is caught and leads to false.
                            average = average.multiply((new BigDecimal(highEcpmComparePre.beyondPercent)).multiply(new BigDecimal(StringCipher.decode(new byte[]{}, new byte[]{})))); //平均值*比例*系数
                            if (AppInfo.isDebug()) {
                                String averageText = StringCipher.decode(new byte[]{}, new byte[]{}) + average.toString();
                            }
                            if (new BigDecimal(currentEcpm).compareTo(average) >= 0) {
                                //ecpm不低于历史平均乘以比例后的值
                                if (AppInfo.isDebug()) {
                                    StringCipher.decode(new byte[]{},
                                            new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            ;
                        }
                    }
                }
            }
        }
        if (AppInfo.isDebug()) {
            StringCipher.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
