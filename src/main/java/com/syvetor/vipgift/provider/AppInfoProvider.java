/*
 * Supplies app settings to BasisConfig callers. Named settings such as keys, channel, package,
 * version and build type come from StringDecoder.decode on fixed byte pairs, while ids and version
 * code come from AppConfig and AppConstants. getOption1 through getOption52 return fixed literals.
 * Nothing is cached, so each decoded getter runs the decode again on every call. The only instance
 * state is the Application passed to the constructor.
 */
package com.syvetor.vipgift.provider;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.syvetor.basis.config.BasisConfig;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.config.AppConfig;

public class AppInfoProvider implements BasisConfig {
    private Application application;

    /**
     * Stores the Application for getApplication; no other method reads it.
     */
    public AppInfoProvider(Application app) {
        this.application = app;
    }

    @Override
    public int getConfigId() {
        // Reads the value fixed when AppConfig.ConfigValues was first loaded, so it already
        // includes the added 100000.
        return AppConfig.ConfigValues.configId;
    }

    @Override
    public String getAppKey() {
        // Each call runs the decode again; the same holds for every decoded getter below.
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getChannelName() {
        // TextUtils.isEmpty is true for null or a zero-length string. In that case the channel
        // falls back to getDefaultChannel. Otherwise the same byte pair is decoded a second time
        // and that result is returned.
        if (TextUtils.isEmpty(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
            return getDefaultChannel();
        }
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getPackageName() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getDefaultChannel() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBuildType() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getOption0() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getDeviceSalt() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public int getAppIdValue() {
        // A plain int constant from AppConstants, with no decoding.
        return AppConstants.appIdValue;
    }

    @Override
    public String getSignKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getEncodedAppName() {
        // The decoded text goes through EncodeUtils.urlEncode, so URL-unsafe characters come back
        // escaped; for example, a space becomes + and a multi-byte character becomes one %XX per
        // byte.
        return EncodeUtils.urlEncode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    @Override
    public String getUmengKey() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public int getAppVersionCode() {
        return AppConstants.appVersionCode;
    }

    @Override
    public String getOption1() {
        // Options 1 to 52 are fixed literals with no decoding. Most return an empty string; the
        // null and non-string ones are marked below.
        return "";
    }

    @Override
    public String getOption2() {
        return "";
    }

    @Override
    public String getOption3() {
        return "";
    }

    @Override
    public String getOption4() {
        return "";
    }

    @Override
    public String getOption5() {
        return "";
    }

    @Override
    public String getOption6() {
        return "";
    }

    @Override
    public String getOption7() {
        return "";
    }

    @Override
    public String getOption8() {
        return "";
    }

    @Override
    public String getOption9() {
        return "";
    }

    @Override
    public String getOption10() {
        return "";
    }

    @Override
    public String getOption11() {
        return "";
    }

    @Override
    public String getOption12() {
        return "";
    }

    @Override
    public String getOption13() {
        return "";
    }

    @Override
    public String getOption14() {
        return "";
    }

    @Override
    public String getOption15() {
        return "";
    }

    @Override
    public String getOption16() {
        return "";
    }

    @Override
    public String getOption17() {
        return "";
    }

    @Override
    public String getOption18() {
        // Returns null rather than the empty string its neighbours return, so a caller comparing
        // with equals("") sees a different result here than TextUtils.isEmpty would give.
        return null;
    }

    @Override
    public String getOption19() {
        return "";
    }

    @Override
    public String getOption20() {
        return "";
    }

    @Override
    public String getOption21() {
        return "";
    }

    @Override
    public String getOption22() {
        return "";
    }

    @Override
    public String getOption23() {
        // Also null rather than an empty string.
        return null;
    }

    @Override
    public long getOption24() {
        return 600000L;
    }

    @Override
    public String getOption25() {
        return "";
    }

    @Override
    public String getOption26() {
        return "";
    }

    @Override
    public String getOption27() {
        return "";
    }

    @Override
    public String getOption28() {
        return "";
    }

    @Override
    public String getOption29() {
        return "";
    }

    @Override
    public String getOption30() {
        return "";
    }

    @Override
    public String getOption31() {
        return "";
    }

    @Override
    public String getOption32() {
        return "";
    }

    @Override
    public String getOption33() {
        return "";
    }

    @Override
    public int getOption34() {
        return 100;
    }

    @Override
    public String getOption35() {
        return "";
    }

    @Override
    public String getOption36() {
        return "";
    }

    @Override
    public String getOption37() {
        return "";
    }

    @Override
    public String getOption38() {
        return "";
    }

    @Override
    public String getOption39() {
        return "";
    }

    @Override
    public String getOption40() {
        return "";
    }

    @Override
    public String getOption41() {
        return "";
    }

    @Override
    public String getOption42() {
        return "";
    }

    @Override
    public String getOption43() {
        return "";
    }

    @Override
    public Float getOption44() {
        // Boxed Float, so null can be returned here; a caller that unboxes it to float would get a
        // NullPointerException.
        return null;
    }

    @Override
    public String getOption45() {
        return "";
    }

    @Override
    public String getOption46() {
        return "";
    }

    @Override
    public String getOption47() {
        // Another string option that returns null instead of an empty string.
        return null;
    }

    @Override
    public String getOption48() {
        return "";
    }

    @Override
    public String getOption49() {
        return "";
    }

    @Override
    public String getOption50() {
        return "";
    }

    @Override
    public String getOption51() {
        return "";
    }

    @Override
    public String getOption52() {
        return "";
    }
}
