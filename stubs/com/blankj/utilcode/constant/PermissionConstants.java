// Stand-in for blankj utilcode PermissionConstants: maps a permission group name to its runtime permissions.
package com.blankj.utilcode.constant;

import android.Manifest;

public final class PermissionConstants {

    private PermissionConstants() {
    }

    /** The permissions of a group (CALENDAR, CAMERA, CONTACTS, LOCATION, MICROPHONE, PHONE, SENSORS, SMS, STORAGE); any other name is taken as one permission. */
    public static String[] getPermissions(String group) {
        if (group == null) return new String[0];
        switch (group) {
            case "CALENDAR": return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case "CAMERA": return new String[]{Manifest.permission.CAMERA};
            case "CONTACTS": return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
            case "LOCATION": return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "MICROPHONE": return new String[]{Manifest.permission.RECORD_AUDIO};
            case "PHONE": return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
            case "SENSORS": return new String[]{Manifest.permission.BODY_SENSORS};
            case "SMS": return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
            case "STORAGE": return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default: return new String[]{group};
        }
    }
}
