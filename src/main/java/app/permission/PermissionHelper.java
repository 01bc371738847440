/*
 * Runtime permission flow for one request at a time. checkAndRequest stores the request code and
 * callback in static fields and answers at once when nothing is missing; otherwise it asks the
 * system. The activity must forward its onRequestPermissionsResult here, where the stored code is
 * matched and the outcome is reported. A new check replaces any pending callback and code.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Only the most recent callback is kept, shared by all callers.
     */
    private static PermissionCallback callback;
    /**
     * -1 means nothing has been requested yet, and results are ignored until a code is stored.
     */
    private static int requestCode = -1;

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String[] deniedPermissions, boolean one_more);
    }

    /**
     * Drops the callback so later results are ignored; the stored code stays.
     */
    public static void reset() {
        if (callback != null) {
            callback = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied_list = new ArrayList<>();
        try {
            for (String perm : permissions) {
                if (activity.checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                    denied_list.add(perm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return denied_list.toArray(new String[denied_list.size()]);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(Activity activity, String... perms) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return false;
            for (String perm : perms) {
                if (activity.shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (PermissionHelper.requestCode != -1 && requestCode == PermissionHelper.requestCode && callback != null) {
                // Permission states are read again from the activity rather than taken from
                // grantResults.
                String[] denied_list = getDeniedPermissions(activity, permissions);
                if (denied_list.length > 0) {
                    // True when at least one requested permission still gets a rationale, meaning
                    // the system would let the app ask again.
                    boolean one_more = shouldShowRationale(activity, permissions);
                    callback.onDenied(denied_list, one_more);
                } else {
                    callback.onGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void checkAndRequest(Activity activity, int request_code, String[] perms, PermissionCallback callback) {
        try {
            requestCode = request_code;
            PermissionHelper.callback = callback;
            // Below M nothing counts as denied, so onGranted runs immediately.
            String[] denied_list = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getDeniedPermissions(activity, perms) : new String[0];
            if (denied_list.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // All requested permissions are asked for, not only the denied ones; the answer
                // comes back later through onRequestPermissionsResult.
                requestPermissions(activity, perms, request_code);
            } else {
                if (PermissionHelper.callback != null) {
                    // Runs synchronously, before checkAndRequest returns.
                    PermissionHelper.callback.onGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, String[] perms, int request_code) {
        try {
            activity.requestPermissions(perms, request_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
