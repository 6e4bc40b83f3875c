/*
 * Immutable value holding the isFromRestricted flag and an optional PasscodeDestination, with
 * equals, hashCode and toString built from both fields. Equality needs the same flag and the very
 * same destination instance, not merely an equal one.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.PasscodeDestination;

@StabilityInferred(parameters = 1)
public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    public final PasscodeDestination destinationWithCode;

    /**
     * The no-argument form gives isFromRestricted false and a null destination.
     */
    public ForgetPasscodeFlowData() {
        this(false, null);
    }

    public ForgetPasscodeFlowData(boolean isFromRestricted, PasscodeDestination destinationWithCode) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destinationWithCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForgetPasscodeFlowData)) {
            return false;
        }
        ForgetPasscodeFlowData other = (ForgetPasscodeFlowData) o;
        boolean isFromRestricted = other.isFromRestricted;
        if (this.isFromRestricted != isFromRestricted) {
            return false;
        }
        // Reference comparison: two distinct PasscodeDestination objects never match here, even if
        // their own equals would accept them; null matches null.
        return destinationWithCode == other.destinationWithCode;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so a true flag with a null
        // destination hashes to 1231 * 31 + 0 = 38161.
        int result = Boolean.hashCode(isFromRestricted) * 31;
        PasscodeDestination destination = this.destinationWithCode;
        return result + (destination == null ? 0 : destination.hashCode());
    }

    @Override
    public final String toString() {
        return "ForgetPasscodeFlowData(isFromRestricted=" + isFromRestricted + ", destinationWithCode=" + destinationWithCode + ")";
    }
}
