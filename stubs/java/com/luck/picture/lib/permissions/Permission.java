// Stand-in for com.luck.picture.lib.permissions.Permission, which the served PictureSelector
// releases no longer carry: the answer for one runtime permission.
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, but Android would still show the request again (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
