/*
 * Member tiers, each with a name and a level from 0 to 2. Names match case-insensitively, so "vip"
 * gives Vip.
 */
package app.barcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum MemberStatus {
    
    Normal("Normal", 0),
    Vip("Vip", 1),
    LocationVip("LocationVip", 2);


    private String mName;
    private int mMemberStatusLevel;

    MemberStatus(String name, int memberStatusLevel) {
        mName = name;
        mMemberStatusLevel = memberStatusLevel;
    }

    @NonNull
    public static MemberStatus from(@Nullable String name) {
        // Null or unknown names fall back to Normal.
        if (name != null) {
            for (MemberStatus m : MemberStatus.values()) {
                if (m.getName().equalsIgnoreCase(name)) {
                    return m;
                }
            }
        }
        return MemberStatus.Normal;
    }

    /**
     * Uses the same match as from; an unknown name, or null, gives Normal's level 0.
     */
    public static int getMemberStatusLevelByMemberStatus(String name) {
        for (MemberStatus m : MemberStatus.values()) {
            if (m.getName().equalsIgnoreCase(name)) {
                return m.getMemberStatusLevel();
            }
        }
        return MemberStatus.Normal.getMemberStatusLevel();
    }

    public int getMemberStatusLevel() {
        return mMemberStatusLevel;
    }

    public String getName() {
        return mName;
    }
}
