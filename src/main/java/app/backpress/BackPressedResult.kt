/*
 * Holds the parsed answer to a back press. Equality, hash and text use only shouldOverride, so two
 * results are equal when their values match. When both are null they are equal and hash to 0.
 */
package app.backpress

import com.google.gson.annotations.SerializedName

class BackPressedResult {
    @SerializedName("shouldOverride")
    val shouldOverride: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BackPressedResult) {
            return false
        } else if (this.shouldOverride != other.shouldOverride) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return this.shouldOverride?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BackPressedResult(shouldOverride=${this.shouldOverride})"
    }
}
