/*
 * Reads the ANDROID_ID secure setting through the activity's content resolver and returns
 * "android_id_err" if the lookup throws, for example when activity is null.
 */
package com.dratetro.pg.support.utils;

import android.app.Activity;
import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceUUID(Activity activity) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(activity.getContentResolver(),
                                                                       Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            android_id = "android_id_err";
        }
        return android_id;
    }

}
