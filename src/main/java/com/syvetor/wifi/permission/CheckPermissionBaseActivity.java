/*
 * Base for permission-prompt activities. onCreate reads the request type from the launching
 * intent. The finish helpers report the outcome to one static callback. Location denials are
 * recorded in an MMKV store, and a recorded denial holds off new prompts for one day. Because
 * sPermissionCallback is static, every instance and every caller shares it, and subclasses set and
 * clear it.
 */
package com.syvetor.wifi.permission;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.StorageProvider;
import com.tencent.mmkv.MMKV;

/**
 *
 * 权限申请页面基类
 */
public abstract class CheckPermissionBaseActivity extends BaseActivity {

    /**
     * 记录权限被拒情况所用的 MMKV 实例 ID（仅用于定位权限）
     */
    private static final String MMKV_ID = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取的权限类型常量KEY
     */
    protected static final String REQUEST_PERMISSION_TYPE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 权限被拒的时间戳 （仅用于定位权限）
     */
    private static final String PERMISSION_DENIED_TIME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 权限被永久拒绝 （仅用于定位权限）
     */
    private static final String PERMISSION_DENIED_FOREVER = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String[] LOCATION_PERMISSION = new String[]{};

    /**
     * Static, so it holds at most one pending caller for the whole process and outlives any single
     * activity instance.
     */
    protected static PermissionCallback sPermissionCallback;

    protected int mRequestPermissionType;


    /**
     * These values travel as the int extra under REQUEST_PERMISSION_TYPE and are compared against
     * mRequestPermissionType.
     */
    public interface RequestType {

        /**
         * 请求定位权限
         */
        int LOCATION_REQUEST = 0x01;

    }


    /**
     * The timestamp defaults to 0 when no denial was saved, so the difference is huge and the
     * result is false. A denial saved 3 hours ago gives 3 h < 24 h, so the result is true. The
     * forever flag is not consulted here.
     */
    protected static boolean locationHasDenied() {
        MMKV mmkv = StorageProvider.getInstance().getMmkv(MMKV_ID);

        long deniedTimestamp = mmkv.decodeLong(PERMISSION_DENIED_TIME, 0L);

        // 被拒后一天内不再申请
        return (System.currentTimeMillis() - deniedTimestamp) < DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Both the time and the forever flag are written on every denial. The time is what
     * locationHasDenied reads back.
     */
    protected static void saveLocationDenied(boolean isForever) {
        MMKV mmkv = StorageProvider.getInstance().getMmkv(MMKV_ID);

        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());

        mmkv.encode(PERMISSION_DENIED_FOREVER, isForever);
    }



    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    public void rejectAndFinish() {
        finish();
        if (sPermissionCallback != null) {
            sPermissionCallback.onRejected();
        }
    }

    public void allowAndFinish() {
        finish();
        if (sPermissionCallback != null) {
            sPermissionCallback.onAllowed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 消除跳转动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which matches no RequestType constant (LOCATION_REQUEST is 1).
        mRequestPermissionType = getIntent().getIntExtra(REQUEST_PERMISSION_TYPE, 0);
    }

    public interface PermissionCallback {

        void onAllowed();

        void onRejected();

    }


}
