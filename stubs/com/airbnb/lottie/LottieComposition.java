// Stand-in for Lottie LottieComposition: a loaded animation asset; only its name and play time are kept.
package com.airbnb.lottie;

public class LottieComposition {

    private final String assetName;
    private final long durationMillis;

    LottieComposition(String assetName, long durationMillis) {
        this.assetName = assetName;
        this.durationMillis = durationMillis;
    }

    public String getAssetName() {
        return assetName;
    }

    public float getDuration() {
        return durationMillis;
    }
}
