package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for the HMS instance id (no registry serves HMS; the push server is not rebuilt): issues
 * this device's token for an app id once and keeps it.
 */
public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("empty app id");
        }
        SharedPreferences prefs = context.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
        synchronized (HmsInstanceId.class) {
            String token = prefs.getString(appId + "/" + scope, null);
            if (token == null) {
                // Real HMS fetches the token from its server; this one is random.
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(appId + "/" + scope, token).commit();
            }
            return token;
        }
    }
}
