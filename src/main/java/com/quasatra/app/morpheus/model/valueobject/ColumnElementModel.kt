package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 组件模型 - 列布局
 *
 * @param elementType     组件类型（"Column"）
 * @param state           可变状态
 * @param properties      属性
 * @param gap             间隙
 * @param dataSource      数据源
 * @param dataMapping     数据映射
 * @param hrefValue       链接值
 * @param hrefTarget      链接目标
 * @param visible         是否可见
 * @param onAppear        出现时动作
 * @param clickEvents     点击事件
 * @param actionPayload   动作负载
 * @param mode            模式
 * @param modeModifier    模式修改器
 * @param modeProviderDef 模式提供者定义
 */
@Serializable
data class ColumnElementModel(
    override val elementType: String = "Column",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null
) : ElementModel(), HrefModel
