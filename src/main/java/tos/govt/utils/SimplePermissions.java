/*
 * Wraps the AndroidX multiple-permission request contract: a static register factory binds one
 * launcher to an activity or fragment, and request stores two callbacks before launching the
 * system prompt. When the result map arrives, handleResult splits the permission names into
 * granted and rejected arrays, calls the rejected callback first and then the granted one. Static
 * helpers check current grant status and whether this helper treats a permission name as
 * requestable on the running API level.
 */
package tos.govt.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;

public class SimplePermissions {

    /**
     * Each request call overwrites both callbacks, so only the most recent pair receives the next
     * result.
     */
    private Func onGranted;
    private Func onRejected;
    private final ActivityResultLauncher<String[]> launcher;

    /**
     * registerForActivityResult must run before the activity or fragment is started, so register
     * has to be called early, such as during onCreate.
     */
    private SimplePermissions(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handleResult);
    }

    private SimplePermissions(Fragment fragment) {
        launcher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handleResult);
    }

    private void handleResult(Map<String, Boolean> result) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> rejected = new ArrayList<>();
        // A null value counts as rejected, because Boolean.TRUE.equals(null) is false.
        for(String key : result.keySet()) {
            if (Boolean.TRUE.equals(result.get(key))) {
                granted.add(key);
            } else {
                rejected.add(key);
            }
        }
        // Both callbacks fire even for empty arrays; if everything is granted, onRejected still
        // gets an empty array before onGranted runs.
        if (onRejected != null) {
            onRejected.apply(
                    rejected.toArray(new String[]{})
            );
        }
        if (onGranted != null) {
            onGranted.apply(
                    granted.toArray(new String[]{})
            );
        }
    }

    /**
     * Either callback may be null and is then skipped when results arrive.
     */
    public void request(String[] permission, Func onRejected, Func onGranted) {
        this.onGranted = onGranted;
        this.onRejected = onRejected;
        launcher.launch(permission);
    }

    @SuppressWarnings("unused")
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("unused")
    public static boolean areGranted(Context context, String[] permissions) {
        // An empty array passes the loop and returns true.
        for(String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unused")
    public static SimplePermissions register(ComponentActivity activity) {
        return new SimplePermissions(activity);
    }

    @SuppressWarnings("unused")
    public static SimplePermissions register(Fragment fragment) {
        return new SimplePermissions(fragment);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @SuppressLint("InlinedApi")
    public static boolean isAvailable(String permission) {
        int api = Build.VERSION.SDK_INT;
        // A null permission makes the string switch throw NullPointerException, which is caught
        // here and reported as false.
        try {
            // Names not listed fall to default and return false; for example, POST_NOTIFICATIONS
            // gives false on API 32 and true on API 33.
            switch (permission) {
                case Manifest.permission.ACCESS_NETWORK_STATE:
                case Manifest.permission.CAMERA:
                case Manifest.permission.MODIFY_AUDIO_SETTINGS:
                case Manifest.permission.RECORD_AUDIO:
                    return true;

                // Permissions that depend on the API level
                case Manifest.permission.POST_NOTIFICATIONS:
                    return api >= Build.VERSION_CODES.TIRAMISU;
                case Manifest.permission.FOREGROUND_SERVICE:
                    return api >= Build.VERSION_CODES.P;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // True only from API 23 through API 32; API 22 and API 33 both return false.
                    return api >= Build.VERSION_CODES.M && api < Build.VERSION_CODES.TIRAMISU;

                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("unused")
    public interface Func {
        /**
         * Receives the permission names for one outcome group, which may be an empty array.
         */
        void apply(String[] result);
    }
}
