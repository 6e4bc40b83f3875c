package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * ImageElementModel 值对象
 * 用于表示图片元素
 * 继承自 ElementModel，实现 HrefModel
 */
@Serializable
data class ImageElementModel(
    /**
     * 图片元素标识
     */
    override val elementType: String = "Image",

    /**
     * 属性
     */
    override val properties: String? = null,

    /**
     * 图片地址
     */
    val src: String? = null,

    /**
     * 图片替代文字
     */
    val alt: String? = null,

    /**
     * 原始宽度
     */
    val originalWidth: Int? = null,

    /**
     * 原始高度
     */
    val originalHeight: Int? = null,

    /**
     * 宽高比
     */
    val ratio: Double? = null,

    /**
     * 显示宽度
     */
    @Serializable(with = DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,

    /**
     * 显示高度
     */
    @Serializable(with = DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,

    /**
     * 显示类型
     */
    val displayType: DisplayType? = null,

    /**
     * 展示位置
     */
    val coverPosition: CoverPosition? = null,

    /**
     * 压缩类型
     */
    val compressType: CompressType? = null,

    /**
     * 状态
     */
    val state: ElementModelState? = null,

    /**
     * 骨架屏展示类型
     */
    val showSkeleton: SkeletonShowType? = null,

    /**
     * 数据源
     */
    override val dataSource: String? = null,

    /**
     * 数据映射，可为单个字符串或字符串数组
     */
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    /**
     * 点击后跳转链接
     */
    override val hrefValue: String? = null,

    /**
     * 跳转行为
     */
    override val hrefTarget: HRefTarget? = null,

    /**
     * 是否可见
     */
    override val visible: Boolean = true,

    /**
     * 组件出现时触发的动作
     */
    override val onAppear: OnAppear? = null,

    /**
     * 点击事件
     */
    override val clickEvents: List<String>? = null,

    /**
     * 动作载荷，json 序列化使用 $ap 别名
     */
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,

    /**
     * 模式
     */
    override val mode: String? = null,

    /**
     * 按模式区分的修饰内容
     */
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    /**
     * 动态模式定义
     */
    override val modeProviderDef: ModeProviderDef? = null
) : ElementModel(), HrefModel {

}
