/*
 * Lists service kinds, each with its wire name; the SerializedName annotations let Gson match
 * those JSON strings to the constants.
 */
package salepage

import com.google.gson.annotations.SerializedName

enum class ServiceType(val value: String) {
    @SerializedName("PartialPickup")
    PartialPickup("PartialPickup"),

    @SerializedName("RetailStore")
    RetailStore("RetailStore"),

    @SerializedName("PreOrder")
    PreOrder("PreOrder"),

    @SerializedName("Normal")
    Normal("Normal"),

    @SerializedName("HybridRetailStore")
    HybridRetailStore("HybridRetailStore"),

    @SerializedName("Unknown")
    Unknown("Unknown"),

    /**
     * NoService has no SerializedName, so Gson matches it by its constant name, while its value is
     * empty.
     */
    NoService(""),
    ;

    companion object
}
