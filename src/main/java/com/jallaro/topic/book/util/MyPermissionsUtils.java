/*
 * Wraps an XXPermissions request so that callers get one callback, havePermission, and only when
 * every requested permission is granted. A denial shows a short toast instead. The Fragment
 * overload hands its host activity to the Activity overload.
 */
package com.jallaro.topic.book.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions and runs the listener once all of them are granted.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions) {
        // requireActivity throws if the fragment is not attached to an activity.
        requestPermissionsTurn(fragment.requireActivity(), listener, permissions);
    }

    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant arrives with all false, so the listener does not run.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                Toast.makeText(activity, "未授予所需权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
