/*
 * Wraps a string-keyed map of MetaField values so it can be read from JSON by Gson under
 * "metafields" or "Metafields" and passed through an Android Parcel. Equality, hash and text form
 * depend on the map alone. writeToParcel writes the entry count and then each key and value, and
 * MetaFieldCreator reads them back in that same order, so the two must change together.
 */
package com.torlanix.data.bffmodel.scalar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.metafield.MetaField

class MetaFieldModel(
    @SerializedName(value = "metafields", alternate = ["Metafields"])
    val fieldMap: Map<String, MetaField>,
) : Parcelable {
    /**
     * No-argument form that starts with an empty map.
     */
    constructor() : this(fieldMap = emptyMap())


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaFieldModel) return false

        if (fieldMap != other.fieldMap) return false

        return true
    }

    override fun hashCode(): Int {
        return fieldMap.hashCode()
    }

    override fun toString(): String {
        return "MetaFieldModel(fieldMap=$fieldMap)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(fieldMap.size)

            for ((key, value) in fieldMap) {
                writeString(key)
                // writeValue records a type tag before the value, which lets readValue in the
                // creator restore it without knowing the type in advance.
                writeValue(value)
            }
        }
    }

    class MetaFieldCreator : Parcelable.Creator<MetaFieldModel> {
        override fun createFromParcel(parcel: Parcel): MetaFieldModel {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written; keys and values are
            // typed as nullable because readString and readValue return nullable results.
            val metaFields: MutableMap<String?, Any?> = LinkedHashMap(size)
            repeat(size) {
                metaFields[parcel.readString()] = parcel.readValue(MetaFieldModel::class.java.classLoader)
            }
            // The cast is unchecked, so the map holds whatever readValue produced for each entry.
            @Suppress("UNCHECKED_CAST")
            return MetaFieldModel(fieldMap = metaFields as Map<String, MetaField>)
        }

        override fun newArray(size: Int): Array<MetaFieldModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaFieldModel> = MetaFieldCreator()
    }
}
