// Stand-in for Lottie LottieComposition (obfuscated li11L): a loaded animation asset; only its name and play time are kept.
package com.airbnb.lottie;

public class li11L {

    private final String assetName;
    private final long durationMillis;

    li11L(String assetName, long durationMillis) {
        this.assetName = assetName;
        this.durationMillis = durationMillis;
    }

    public String getAssetName() {
        return assetName;
    }

    public long getDuration() {
        return durationMillis;
    }
}
