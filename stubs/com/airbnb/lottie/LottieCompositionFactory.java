// Stand-in for Lottie LottieCompositionFactory: loads an asset's frame range to a composition; a missing asset gives none.
package com.airbnb.lottie;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Keeps only a play time, frames over rate or else 1000 ms, where Lottie parses the whole
 * animation.
 */
public final class LottieCompositionFactory {

    private LottieCompositionFactory() {
    }

    public static LottieResult<LottieComposition> fromAssetSync(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double frames = json.optDouble("op", 0) - json.optDouble("ip", 0);
            double rate = json.optDouble("fr", 0);
            long duration = frames > 0 && rate > 0 ? (long) (frames / rate * 1000) : 1000L;
            return new LottieResult<>(new LottieComposition(fileName, duration), null);
        } catch (Exception e) {
            return new LottieResult<>(null, e);
        }
    }
}
