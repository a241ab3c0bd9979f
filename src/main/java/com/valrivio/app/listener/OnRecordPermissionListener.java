/*
 * Callback through which a permission check reports its boolean result.
 */
package com.valrivio.app.listener;

/**
 * 录音权限监听
 */
public interface OnRecordPermissionListener {
    void onPermission(boolean isPermission);
}
