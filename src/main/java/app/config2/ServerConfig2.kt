package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The constructor takes every endpoint as a non-null String. Gson builds instances without running
 * Kotlin's null checks, however, so a key missing from the JSON can still leave a field null at
 * runtime.
 */
class ServerConfig2(
    @SerializedName("api2server")
    val api2Server: String,
    @SerializedName("apiserver")
    val apiServer: String,
    @SerializedName("appcdnserver")
    val appCdnServer: String,
    @SerializedName("appserver")
    val appServer: String,
    @SerializedName("cdnserver")
    val cdnServer: String,
    @SerializedName("cmsserver")
    val cmsServer: String,
    @SerializedName("ecouponserver")
    val cyteRoServer: String,
    @SerializedName("graphqlserver")
    val graphQLServer: String,
    @SerializedName("trackserver")
    val trackServer: String,
    @SerializedName("webserver")
    val webServer: String,
    @SerializedName("ftsapiserver")
    val ftsApiServer: String,
    /** Host of the Design Cloud (QuasaTra) API; when absent, the engine's own hosts (InfraService). */
    @SerializedName("dcapiserver")
    val dcApiServer: String? = null,
    /** Host of the Design Cloud's static resources (the engine's scripts); when absent, the engine's own hosts. */
    @SerializedName("dcstaticserver")
    val dcStaticServer: String? = null,
    /** The Design Cloud server type (ServerType's name); when absent, the debug menu's switch decides. */
    @SerializedName("dcservertype")
    val dcServerType: String? = null,
) {
    /**
     * Every endpoint takes part, so two configurations that differ in a single host are unequal.
     * This keeps equals consistent with hashCode, which uses the same fourteen fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerConfig2) return false

        if (api2Server != other.api2Server) return false
        if (apiServer != other.apiServer) return false
        if (appCdnServer != other.appCdnServer) return false
        if (appServer != other.appServer) return false
        if (cdnServer != other.cdnServer) return false
        if (cmsServer != other.cmsServer) return false
        if (cyteRoServer != other.cyteRoServer) return false
        if (graphQLServer != other.graphQLServer) return false
        if (trackServer != other.trackServer) return false
        if (webServer != other.webServer) return false
        if (ftsApiServer != other.ftsApiServer) return false
        if (dcApiServer != other.dcApiServer) return false
        if (dcStaticServer != other.dcStaticServer) return false
        if (dcServerType != other.dcServerType) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the fields in declaration order. Reordering these lines
     * changes the hash values but not equality.
     */
    override fun hashCode(): Int {
        var result = api2Server.hashCode()
        result = 31 * result + apiServer.hashCode()
        result = 31 * result + appCdnServer.hashCode()
        result = 31 * result + appServer.hashCode()
        result = 31 * result + cdnServer.hashCode()
        result = 31 * result + cmsServer.hashCode()
        result = 31 * result + cyteRoServer.hashCode()
        result = 31 * result + graphQLServer.hashCode()
        result = 31 * result + trackServer.hashCode()
        result = 31 * result + webServer.hashCode()
        result = 31 * result + ftsApiServer.hashCode()
        result = 31 * result + dcApiServer.hashCode()
        result = 31 * result + dcStaticServer.hashCode()
        result = 31 * result + dcServerType.hashCode()
        return result
    }

    /**
     * The label reads "ServerConfig" rather than the class name, so search logs for that text.
     */
    override fun toString(): String {
        return "ServerConfig(api2Server=$api2Server, apiServer=$apiServer, appCdnServer=$appCdnServer, " +
            "appServer=$appServer, cdnServer=$cdnServer, cmsServer=$cmsServer, cyteRoServer=$cyteRoServer, " +
            "graphQLServer=$graphQLServer, trackServer=$trackServer, webServer=$webServer, ftsApiServer=$ftsApiServer, dcApiServer=$dcApiServer, dcStaticServer=$dcStaticServer, dcServerType=$dcServerType)"
    }
}
