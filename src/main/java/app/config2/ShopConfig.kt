/*
 * Describes a shop's app build as Gson binds it from JSON: app information, flavor, debug options,
 * modules keyed by name, server hosts and a list of third-party SDK switches. The non-null Boolean
 * fields keep their false initializers when a key is absent, because the class has a no-argument
 * constructor that Gson can use. Equality and hashing span all nine fields, and nested types are
 * compared through their own equals.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class ShopConfig {
    @SerializedName("appInformation")
    var appInformation: AppInformation? = null

    @SerializedName("colorFlavor")
    var colorFlavor: String? = null

    @SerializedName("debug")
    var debug: Debug? = null

    /**
     * Non-null Boolean, so it hashes to 1231 for true or 1237 for false rather than 0.
     */
    @SerializedName("enableDexGuard")
    var enableDexGuard: Boolean = false

    @SerializedName("extraPermissions")
    var extraPermissions: List<String>? = null

    /**
     * Map equality ignores entry order, unlike the lists in this class, which compare in order.
     */
    @SerializedName("modules")
    var modules: Map<String, Module>? = null

    @SerializedName("replaceGitVersion")
    var replaceGitVersion: Boolean = false

    @SerializedName("serverConfig")
    var serverConfig: ServerConfig2? = null

    @SerializedName("thirdPartySDKInfoList")
    var thirdPartySDKInfoList: List<ThirdPartySdkInfo>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopConfig) return false

        if (appInformation != other.appInformation) return false
        if (colorFlavor != other.colorFlavor) return false
        if (debug != other.debug) return false
        if (enableDexGuard != other.enableDexGuard) return false
        if (extraPermissions != other.extraPermissions) return false
        if (modules != other.modules) return false
        if (replaceGitVersion != other.replaceGitVersion) return false
        if (serverConfig != other.serverConfig) return false
        if (thirdPartySDKInfoList != other.thirdPartySDKInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field unset, the result stays 0 through debug, becomes 1237 at
        // enableDexGuard, and is then multiplied by 31 at each later step.
        var result = appInformation?.hashCode() ?: 0
        result = 31 * result + (colorFlavor?.hashCode() ?: 0)
        result = 31 * result + (debug?.hashCode() ?: 0)
        result = 31 * result + enableDexGuard.hashCode()
        result = 31 * result + (extraPermissions?.hashCode() ?: 0)
        result = 31 * result + (modules?.hashCode() ?: 0)
        result = 31 * result + replaceGitVersion.hashCode()
        result = 31 * result + (serverConfig?.hashCode() ?: 0)
        result = 31 * result + (thirdPartySDKInfoList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopConfig(appInformation=$appInformation, colorFlavor=$colorFlavor, debug=$debug, " +
            "enableDexGuard=$enableDexGuard, extraPermissions=$extraPermissions, modules=$modules, " +
            "replaceGitVersion=$replaceGitVersion, serverConfig=$serverConfig, " +
            "thirdPartySDKInfoList=$thirdPartySDKInfoList)"
    }

    /**
     * One SDK entry with its name, an enabled flag that stays false when absent, and an option
     * string.
     */
    class ThirdPartySdkInfo {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("isEnable")
        var isEnable: Boolean = false

        @SerializedName("option")
        var option: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThirdPartySdkInfo) return false

            if (name != other.name) return false
            if (isEnable != other.isEnable) return false
            if (option != other.option) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: name null, isEnable true and option null give (0*31+1231)*31+0 = 38161.
            var result = name?.hashCode() ?: 0
            result = 31 * result + isEnable.hashCode()
            result = 31 * result + (option?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The label here is spelled ThirdPartySDKInfo, which differs in case from the class
            // name.
            return "ThirdPartySDKInfo(name=$name, isEnable=$isEnable, option=$option)"
        }
    }
}
