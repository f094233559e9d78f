/*
 * When the dialog's request callback fires, asks RxPermissions to request every permission the
 * host activity lists; the accepted flag is not read.
 */
package com.taltator.flitrack.vts.widgets.map;

import java.util.Arrays;

public final class PermissionRequester implements base.helper.ui.common.dialog.DialogHelper.RequestCallback {
    final BaseMapActivity mapHost;

    PermissionRequester(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public void onRequestTriggered(boolean accepted) {
        com.tbruyelle.rxpermissions2.RxPermissions permissionRequest = this.mapHost.getPermissionRequest();
        String[] permissions = this.mapHost.getPermissions();
        // subscribe() with no observer starts the request without acting on the grant result here.
        permissionRequest.request(Arrays.copyOf(permissions, permissions.length)).subscribe();
    }
}
