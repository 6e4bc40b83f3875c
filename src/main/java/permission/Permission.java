/*
 * Immutable record of one permission's outcome: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing use all three fields.
 */
package permission;

public final class Permission {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object pl) {
        if (this == pl) {
            return true;
        }
        if (pl != null && Permission.class == pl.getClass()) {
            Permission permission = (Permission) pl;
            if (this.granted != permission.granted) {
                return false;
            }
            if (this.shouldShowRequestPermissionRationale != permission.shouldShowRequestPermissionRationale) {
                return false;
            }
            // The name is compared last, with this.name as the receiver, so a null name in this
            // object throws NullPointerException.
            return this.name.equals(permission.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the name, then granted and the rationale flag as 1 or 0.
        // For example, name hash 10, granted and no rationale gives (10*31+1)*31+0 = 9641.
        return (((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31) + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        // Output looks like Permission{name='x', granted=true,
        // shouldShowRequestPermissionRationale=false}.
        StringBuilder strb = new StringBuilder().append("Permission{name='");
        strb.append(this.name);
        strb.append("', granted=");
        strb.append(this.granted);
        strb.append(", shouldShowRequestPermissionRationale=");
        strb.append(this.shouldShowRequestPermissionRationale);
        strb.append('}');
        return strb.toString();
    }
}
