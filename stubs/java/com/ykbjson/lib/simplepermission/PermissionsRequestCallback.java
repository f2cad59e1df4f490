// Stand-in for simplepermission's PermissionsRequestCallback: the outcome of a permission request.
package com.ykbjson.lib.simplepermission;

public interface PermissionsRequestCallback {
    void onGranted(int requestCode, String permission);
    void onDenied(int requestCode, String permission);
    void onDeniedForever(int requestCode, String permission);
    void onFailure(int requestCode, String[] deniedPermissions);
    void onSuccess(int requestCode);
}
