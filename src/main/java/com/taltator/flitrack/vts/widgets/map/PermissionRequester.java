package com.taltator.flitrack.vts.widgets.map;

import java.util.Arrays;

public final class PermissionRequester implements b.h.a.a.f.a_2.a_3 {
    final BaseMapActivity mapHost;

    PermissionRequester(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public void a() {
        b.f.a.i permissionRequest = this.mapHost.getPermissionRequest();
        String[] permissions = this.mapHost.getPermissions();
        // The permission list is copied before the request is built and started.
        permissionRequest.b(Arrays.copyOf(permissions, permissions.length)).g();
    }
}
