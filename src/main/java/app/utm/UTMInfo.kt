/*
 * Mutable holder for one set of campaign-tracking values, each a non-null string that defaults to
 * empty. Equality, hashing and the string form all cover the same nine fields, so instances with
 * matching values compare equal.
 */
package app.utm

class UTMInfo {
    /**
     * All fields are mutable and feed hashCode, so changing one after storing the object in a hash
     * set or as a map key leaves it unfindable there.
     */
    var utmMedium = ""
    var utmCampaign = ""
    var utmSource = ""
    var utmContent = ""
    var utmTerm = ""
    var utmACLID = ""
    var utmCP1 = ""
    var utmGCLID = ""
    var utmFBCLID = ""

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is UTMInfo) {
            false
        } else {
            utmMedium == other.utmMedium &&
                    utmCampaign == other.utmCampaign &&
                    utmSource == other.utmSource &&
                    utmContent == other.utmContent &&
                    utmTerm == other.utmTerm &&
                    utmACLID == other.utmACLID &&
                    utmCP1 == other.utmCP1 &&
                    utmGCLID == other.utmGCLID &&
                    utmFBCLID == other.utmFBCLID
        }
    }

    /**
     * Uses a 31-multiplier fold, and any field added to equals must be added here too, or equal
     * objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = utmMedium.hashCode()
        result = 31 * result + utmCampaign.hashCode()
        result = 31 * result + utmSource.hashCode()
        result = 31 * result + utmContent.hashCode()
        result = 31 * result + utmTerm.hashCode()
        result = 31 * result + utmACLID.hashCode()
        result = 31 * result + utmCP1.hashCode()
        result = 31 * result + utmGCLID.hashCode()
        result = 31 * result + utmFBCLID.hashCode()
        return result
    }

    override fun toString(): String {
        return "UTMInfo(utmMedium=$utmMedium, utmCampaign=$utmCampaign, utmSource=$utmSource, utmContent=$utmContent, utmTerm=$utmTerm, utmACLID=$utmACLID, utmCP1=$utmCP1, utmGCLID=$utmGCLID, utmFBCLID=$utmFBCLID)"
    }
}
