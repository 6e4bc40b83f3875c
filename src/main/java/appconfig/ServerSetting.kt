package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The backend servers of server_setting. An entry absent from the file stays null, and the
 * AppConfig delegates then fall back to "".
 */
data class ServerSetting(
    @SerializedName("apiServer") val apiServer: String? = null,
    @SerializedName("appServer") val appServer: String? = null,
    @SerializedName("webServer") val webServer: String? = null,
    @SerializedName("cdnServer") val cdnServer: String? = null,
    @SerializedName("api2Server") val api2Server: String? = null,
    @SerializedName("cyteRoServer") val cyteRoServer: String? = null,
    @SerializedName("cmsServer") val cmsServer: String? = null,
    @SerializedName("trackingServer") val trackingServer: String? = null,
    @SerializedName("graphQLServer") val graphQLServer: String? = null,
    @SerializedName("appCdnServer") val appCdnServer: String? = null,
    @SerializedName("ftsApiServer") val ftsApiServer: String? = null,
    @SerializedName("isGraphQLServerPersistedQuery") val isGraphQLServerPersistedQuery: Boolean = false
)
