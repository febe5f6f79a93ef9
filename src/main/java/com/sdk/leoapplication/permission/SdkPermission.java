/*
 * Asks for runtime permissions and reports the granted and denied lists to one callback. When
 * every permission is already held, the callback runs at once on the calling thread. Otherwise a
 * fragment with no view is added; it requests all the given permissions in onCreate, removes
 * itself when the system answers, and passes that answer through the same answer method.
 */
package com.sdk.leoapplication.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment, which gets the answer itself.
 */
public class SdkPermission {
    private static final int REQUEST_CODE = 0x5D1;

    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions);
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        // allGranted stays true only if each check gives PERMISSION_GRANTED. An empty array leaves
        // it true, so the callback gets true and two empty lists.
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkSelfPermission(permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            answer(callback, permissions, results);
            return;
        }
        // The fragment is given the full list, already granted ones too, so its answer covers
        // every permission asked for.
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        // The commit is not run inside this call, so the fragment's onCreate, and with it the
        // request, comes later. commitAllowingStateLoss lets the add go through even after the
        // Activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, "SdkPermission").commitAllowingStateLoss();
    }

    /**
     * Splits by index, so permissions and results must be the same length. denied is empty exactly
     * when allGranted is passed as true.
     */
    private static void answer(PermissionCallback callback, String[] permissions, int[] results) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    public static class PermissionFragment extends Fragment {
        private PermissionCallback callback;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Relies on requestPermission having set callback and permissions before the fragment
            // was added.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before the callback runs. The arrays passed in here, not
            // the field, are the ones answered.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer(callback, permissions, grantResults);
        }
    }
}
