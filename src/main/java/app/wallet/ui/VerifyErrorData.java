/*
 * Holds an error dialog type and an error message type in two final fields, treated as one value.
 * Two instances are equal when both fields match. hashCode and toString are built from the same
 * two fields.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VerifyErrorData {
    public final ErrorDialogType errorDialogType;
    public final ErrorMessageType errorMessageType;

    public VerifyErrorData(ErrorDialogType errorDialogType, ErrorMessageType errorMessageType) {
        this.errorDialogType = errorDialogType;
        this.errorMessageType = errorMessageType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof VerifyErrorData)) {
            return false;
        }
        VerifyErrorData other = (VerifyErrorData) obj;
        // Both fields are compared with != and ==, by identity, so instances are equal only when
        // each field holds the same object or both are null.
        if (this.errorDialogType != other.errorDialogType) {
            return false;
        }
        return this.errorMessageType == other.errorMessageType;
    }

    @Override
    public final int hashCode() {
        ErrorDialogType errorDialogType = this.errorDialogType;
        int hashCode = errorDialogType == null ? 0 : errorDialogType.hashCode();
        ErrorMessageType errorMessageType = this.errorMessageType;
        // A null field counts as 0, so with both fields null the result is 0 * 31 + 0 = 0.
        // Otherwise the first hash is multiplied by 31 before the second is added.
        return (hashCode * 31) + (errorMessageType != null ? errorMessageType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + this.errorDialogType + ", errorMessageType=" + this.errorMessageType + ")";
    }
}
