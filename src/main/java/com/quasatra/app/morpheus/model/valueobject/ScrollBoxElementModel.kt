/*
 * Holds the settings for a scroll box element as a kotlinx.serialization data class whose defaults
 * fill in keys left out of the JSON. The width and height go through DisplayPropSerializer,
 * dataMapping goes through StringUnionSerializer, and actionPayload is read from and written to
 * the "$ap" key.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.json.JsonObject

/**
 * spaceBetween is the only constructor parameter without a default, so code that builds this model
 * directly must always pass it, even if only as null. Each other parameter falls back to its
 * default, for example itemSize 33 and ratio 1.8.
 */
@kotlinx.serialization.Serializable
data class ScrollBoxElementModel(
    override val elementType: String = "ScrollBox",

    /**
     * 可选值 longLine | shortLine | none, 指示器类型
     */
    val indicatorType: IndicatorType? = null,

    /**
     * 碎片圆点的大小
     */
    val itemSize: Int = 33,

    /**
     * 排列方式，表示有几行或几列
     */
    val itemPerLine: Int? = 1,

    /**
     * 间隙大小
     */
    val spaceBetween: Int?,

    /**
     * 分页前一个后一个如何呈现
     */
    val preNextType: PreNextType = PreNextType.display,

    /**
     * 宽高比
     */
    val ratio: Double = 1.8,

    /**
     * 滚动方向
     */
    val scrollDirection: ScrollDirection = ScrollDirection.horizontal,

    /**
     * 宽度
     */
    @kotlinx.serialization.Serializable(DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,

    /**
     * 高度
     */
    @kotlinx.serialization.Serializable(DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,

    /**
     * 自定义属性
     */
    override val properties: String? = null,

    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @kotlinx.serialization.Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @kotlinx.serialization.SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel() {

    /**
     * Maps the lowercase JSON strings to these constants, so a JSON value of "shortLine" decodes
     * to ShortLine.
     */
    @kotlinx.serialization.Serializable
    enum class IndicatorType {
        /**
         * Without this name the constant would be matched against "LongLine".
         */
        @kotlinx.serialization.SerialName("longLine")
        LongLine,

        @kotlinx.serialization.SerialName("shortLine")
        ShortLine,

        /**
         * This is the string value "none". A missing or null indicatorType instead gives the
         * property its default of null.
         */
        @kotlinx.serialization.SerialName("none")
        None
    }
}
