/*
 * Describes a carousel element as a kotlinx-serializable, immutable subclass of ElementModel,
 * holding its layout, autoplay, indicator, thumbnail, count-info and data-binding settings. Every
 * property has a default, so JSON that lacks a key still decodes, taking for example ratio 1.8,
 * autoPlay true and indicatorType dot. displayWidth, displayHeight and dataMapping go through
 * custom serializers instead of the generated ones.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * The escaped dollar in the SerialName makes the JSON key for actionPayload the literal text $ap,
 * and its value is kept as an untyped JsonObject rather than mapped to a model class.
 */
@Serializable
data class CarouselElementModel(
    override val elementType: String = "Carousel",
    override val properties: String? = null,
    val scrollDirection: ScrollDirection = ScrollDirection.horizontal,
    val ratio: Double = 1.8,
    @Serializable(with = DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,
    @Serializable(with = DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,
    val infiniteLoop: Boolean = true,
    val autoPlay: Boolean = true,
    val autoPlayDelay: Int = 1,
    val transitionDuration: Int = 500,
    val preNextType: PreNextType = PreNextType.display,
    val indicatorType: IndicatorType = IndicatorType.dot,
    val indicatorPosition: IndicatorPosition = IndicatorPosition.bottomInside,
    val thumbnailType: ThumbnailType = ThumbnailType.none,
    val thumbnailPosition: ThumbnailPosition = ThumbnailPosition.bottom,
    val countInfo: CountInfoType = CountInfoType.none,
    val countInfoPosition: CountInfoPosition = CountInfoPosition.topRight,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String?=null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: c0_2? = null,
): ElementModel()
