package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (not served by the registries here): the answer for one
 * permission or, combined, for several.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
