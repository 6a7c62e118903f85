/*
 * Immutable result of one runtime permission request, holding the name, whether it was granted and
 * whether a rationale should be shown; objects are equal only when all three fields match.
 */
package com.garmetor.sdk.mgpermission;

/**
 * 表示每个权限和其授权状态的类
 */
public class Permission {

    /**
     * 权限名称
     */
    public final String permissionName;

    /**
     * 是否授权
     */
    public final boolean granted;

    /**
     * 是否需要显示权限申请说明
     */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.permissionName = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {

        if(this == o) return true;

        // Requires the exact class, so an instance of a subclass is never equal to a Permission.
        if(o == null || Permission.class != o.getClass()) return false;

        Permission that = (Permission) o;

        // The cheap boolean checks come before the string comparison.
        if(granted != that.granted) return false;
        if(shouldShowRationale != that.shouldShowRationale) return false;
        return permissionName.equals(that.permissionName);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, using the usual 31 multiplier, so
        // equal objects always have equal hashes.
        int result = permissionName.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + permissionName + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
