package com.aldavio.sdk.msdk.module.easypermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The runtime permissions the SDK asks for before init: the phone state (device id) and storage
 * (downloads). Only those the app declares can be granted, so only those are checked; before
 * Android 6 they are granted at install. Init goes on once the answer comes, granted or not.
 */
public class PermissionsManager {
    static final int REQUEST_CODE = 0x5153;
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final BaseFTGameApi api;
    private final Activity activity;

    public PermissionsManager(BaseFTGameApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return missing;
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
            for (String permission : PERMISSIONS) {
                if (declared.contains(permission) && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w("读取权限失败：" + e);
        }
        return missing;
    }

    public boolean hasPermissions() {
        return missing().isEmpty();
    }

    public void requestPermissions() {
        activity.requestPermissions(missing().toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            api.handleInitFlow();
        }
    }

    /** The SDK's request code coming back as an activity result (from the system's settings): init goes on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            api.handleInitFlow();
        }
    }
}
