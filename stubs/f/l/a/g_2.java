// Stand-in for the runtime-permission library (shortened name f.l.a.g_2): checks and asks Android's own permission state.
package f.l.a;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g_2 {
    private final Activity activity;
    private String[] permissions = new String[0];

    private g_2(Activity activity) {
        this.activity = activity;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) return false;
        }
        return true;
    }

    /** A request for permissions from this activity. */
    public static g_2 a(Activity activity) {
        return new g_2(activity);
    }

    public g_2 a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks the system for the permissions not yet granted and answers the callback. */
    public void a(b callback) {
        if (a(activity, permissions)) {
            callback.b(new ArrayList<>(Arrays.asList(permissions)), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private static boolean granted(Context context, String permission) {
        // All-files access is a special grant that the system keeps outside the runtime permissions.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A window-less fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        b callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState == null) requestPermissions(permissions, 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    if (!shouldShowRequestPermissionRationale(asked[i])) never = true;
                }
            }
            if (!granted.isEmpty()) callback.b(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.a(denied, never);
        }
    }
}
