/*
 * Checks runtime permissions against the stored context. When some are missing, it adds a headless
 * RequestFragment to the FragmentActivity, which asks the system for just those. Both the
 * immediate path and the fragment's result path end in deliver, which maps a per-index denied
 * array onto the callback. Before the fragment is added it receives the full checked list, the
 * missing subset, the single flag and the callback in plain fields, so only the instance created
 * here can report back.
 */
package com.alvolix.distributor.util.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授予的直接回调，缺少的用系统权限对话框申请。
 * <p>
 * checkMutiPermission: all granted (before or after asking) -> onFinish(); otherwise onDeny for
 * each refused one. checkSinglePermission: granted -> onGuarantee, refused -> onDeny. A system
 * dialog dismissed without an answer gives onClose(). Asking
 * needs a FragmentActivity; from any other context a missing permission counts as refused.
 * title, msg, animStyle and style are accepted for the callers; the system dialog shows its own
 * text.
 */
public class HiPermission {

    private static final String FRAGMENT_TAG = "HiPermissionRequest";
    /**
     * onRequestPermissionsResult compares against this code so that results for other requests
     * passing through the fragment are ignored.
     */
    private static final int REQUEST_CODE = 0x4850;

    private final Context mContext;
    private List<PermissionItem> mPermissions = new ArrayList<>();

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        // A null list counts as empty, so checkMutiPermission then finds nothing missing and calls
        // onFinish at once.
        mPermissions = permissions == null ? new ArrayList<>() : permissions;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        // Only the permission names are kept; each name's index here is the position later passed
        // to onDeny.
        String[] permissions = new String[mPermissions.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = mPermissions.get(i).getPermission();
        }
        check(permissions, false, callback);
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        check(new String[]{permission}, true, callback);
    }

    private void check(String[] permissions, boolean single, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is missing, so an all-false denied array reports every permission as granted
        // without showing a dialog.
        if (missing.isEmpty()) {
            deliver(permissions, new boolean[permissions.length], single, callback);
            return;
        }
        // With no FragmentActivity, or once its FragmentManager is destroyed, no request can be
        // shown. Each missing permission is then reported as denied at its index.
        if (!(mContext instanceof FragmentActivity)
                || ((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
            boolean[] denied = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                denied[i] = missing.contains(permissions[i]);
            }
            deliver(permissions, denied, single, callback);
            return;
        }
        // These fields are set directly rather than through arguments, so a copy the system
        // recreates has a null callback; onCreate handles that case.
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mMissing = missing.toArray(new String[0]);
        fragment.mSingle = single;
        fragment.mCallback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * @param denied per index of permissions, true where the permission is refused
     */
    static void deliver(String[] permissions, boolean[] denied, boolean single, PermissionCallback callback) {
        // Multi checks report only refusals, plus a single onFinish when nothing was refused;
        // single checks report their permission as either onGuarantee or onDeny. Example: [A, B]
        // with denied [false, true] in a multi check gives onDeny(B, 1) and no onFinish.
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (denied[i]) {
                allGranted = false;
                callback.onDeny(permissions[i], i);
            } else if (single) {
                callback.onGuarantee(permissions[i], i);
            }
        }
        if (allGranted && !single) {
            callback.onFinish();
        }
    }

    /**
     * Headless fragment that asks for the missing permissions and receives the answer.
     */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        String[] mMissing;
        boolean mSingle;
        PermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Recreated by the system after the caller's callback is gone.
                removeSelf();
                return;
            }
            // Asks only for the permissions missing at check time; those granted earlier keep
            // denied false later.
            requestPermissions(mMissing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // A null callback means the answer was already delivered, so nothing is reported
            // twice.
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            // The callback is taken and cleared before the fragment removes itself, so a second
            // result cannot deliver again.
            PermissionCallback callback = mCallback;
            mCallback = null;
            removeSelf();
            if (grantResults.length == 0) {
                // The system dialog was dismissed without an answer.
                callback.onClose();
                return;
            }
            List<String> granted = new ArrayList<>();
            // Both bounds are checked in case the two result arrays differ in length.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            // Maps the answer back onto the full checked list: a permission is denied only if it
            // was asked for and not granted. Example: checked [A, B, C], missing [B, C], granted
            // [C] gives denied [false, true, false].
            boolean[] denied = new boolean[mPermissions.length];
            for (int i = 0; i < mPermissions.length; i++) {
                boolean wasMissing = false;
                for (String missing : mMissing) {
                    if (missing.equals(mPermissions[i])) {
                        wasMissing = true;
                        break;
                    }
                }
                denied[i] = wasMissing && !granted.contains(mPermissions[i]);
            }
            deliver(mPermissions, denied, mSingle, callback);
        }

        private void removeSelf() {
            // getParentFragmentManager throws for a fragment with no manager, so only an attached
            // fragment removes itself.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
