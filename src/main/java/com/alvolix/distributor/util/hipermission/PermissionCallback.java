package com.alvolix.distributor.util.hipermission;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {

    /**
     * The permission dialog was dismissed without an answer.
     */
    void onClose();

    /**
     * Every permission of a multi check is granted.
     */
    void onFinish();

    /**
     * This permission was refused; position is its index in the checked list.
     */
    void onDeny(String permission, int position);

    /**
     * The permission of a single check is granted.
     */
    void onGuarantee(String permission, int position);
}
