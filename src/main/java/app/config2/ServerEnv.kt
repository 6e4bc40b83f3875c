/*
 * Pairs an environment name with its set of server hosts, as bound from JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class ServerEnv {
    @SerializedName("envName")
    var envName: String? = null

    @SerializedName("domain")
    var domain: ServerConfig2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerEnv) return false

        if (envName != other.envName) return false
        // Delegates to ServerConfig2.equals, so environments that differ in any single host are
        // unequal; a null domain equals only another null.
        if (domain != other.domain) return false

        return true
    }

    override fun hashCode(): Int {
        var result = envName?.hashCode() ?: 0
        result = 31 * result + (domain?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServerEnv(envName=$envName, domain=$domain)"
    }
}
