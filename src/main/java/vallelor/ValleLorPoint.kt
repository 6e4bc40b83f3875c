/*
 * Holds a dialog message and a numeric id with value equality: two points are equal exactly when
 * both fields match. hashCode is built from the same two fields, so equal points hash alike.
 */
package vallelor

class ValleLorPoint(val DialogMessage: String, val SlaveId: Long) {
    override open fun toString(): String {
        return "ValleLorPoint(DialogMessage=${this.DialogMessage}, SlaveId=${this.SlaveId})"
    }

    override open fun hashCode(): Int {
        var result: Int = this.DialogMessage.hashCode()
        // Example: with message hash h and SlaveId 5, the result is h*31 + 5, because
        // Long.hashCode of 5 is 5; Int overflow wraps silently.
        result = ((result * 31) + this.SlaveId.hashCode())
        return result
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ValleLorPoint) {
            return false
        } else {
            val valleLorPoint: ValleLorPoint = other
            if ((this.DialogMessage != valleLorPoint.DialogMessage)) {
                return false
            } else if ((this.SlaveId != valleLorPoint.SlaveId)) {
                return false
            }
        }
        return true
    }
}
