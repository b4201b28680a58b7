/*
 * Immutable holder for one permission to request; HiPermission.checkMutiPermission reads only the
 * permission string, in list order.
 */
package com.alvolix.distributor.util.hipermission;

/**
 * 一项要申请的权限：权限名、显示名称、图标。
 */
public class PermissionItem {

    private final String mPermission;
    private final String mPermissionName;
    private final int mPermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        mPermission = permission;
        mPermissionName = permissionName;
        mPermissionIconRes = permissionIconRes;
    }

    public String getPermission() {
        return mPermission;
    }
}
