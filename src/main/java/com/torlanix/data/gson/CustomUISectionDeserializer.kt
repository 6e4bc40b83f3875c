/*
 * Picks the concrete section class for a polymorphic custom UI section. It reads
 * sectionBaseInfo.sectionType from the incoming object and hands the same element back to Gson's
 * context with the matching data class. The three bar icon types share CustomUIBarIconData. A
 * missing or unrecognised type returns null.
 */
package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.type.CustomUISectionType
import java.lang.reflect.Type

class CustomUISectionDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        // When the element is not null it must be a JSON object, because asJsonObject throws on
        // any other kind. A missing sectionBaseInfo or sectionType makes the chain yield null.
        val sectionType = json?.asJsonObject
            ?.get("sectionBaseInfo")
            ?.asJsonObject
            ?.get("sectionType")
            ?.asString
        // Comparison is exact string equality with each type's value, so differences in case or
        // spelling fall through to null.
        return when {
            // Also returns null when context is null.
            sectionType == CustomUISectionType.TopBarIcon.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUIBarIconData::class.java)
            }
            sectionType == CustomUISectionType.SearchBar.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUISearchBarData::class.java)
            }
            sectionType == CustomUISectionType.ShopLogo.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUIShopLogoData::class.java)
            }
            sectionType == CustomUISectionType.TopBarImage.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUITopBarImageData::class.java)
            }
            // Side bar icons are parsed into the same class as top bar icons.
            sectionType == CustomUISectionType.SideBarIcon.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUIBarIconData::class.java)
            }
            sectionType == CustomUISectionType.BottomBarIcon.value -> {
                context?.deserialize<CustomUISectionWrapper>(json, CustomUIBarIconData::class.java)
            }
            else -> null
        }
    }
}
