package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * DCPageRaw 聚合根 — 页面配置的根实体
 *
 * @property id              页面标识（JSON 中也可写作 `_id`）
 * @property schema          配置 schema
 * @property channelName     渠道名称
 * @property preload         预加载的区域列表
 * @property areasTemplate   逻辑区域编排模板
 * @property meshArea        网格区域配置
 * @property area            物理区域注册表
 * @property component       组件注册表
 * @property style           全局样式定义
 * @property meta            页面级元数据（可选）
 */
@Serializable
data class DCPageRaw(
    @JsonNames("id", "_id")
    val id: String,
    val schema: String,
    val channelName: String = "",
    val preload: List<String> = emptyList(),
    val areasTemplate: List<List<String>>?,
    val meshArea: MeshArea?,
    val area: Map<String, Area>,
    val component: Map<String, Component>,
    val style: Map<String, Style> = emptyMap(),
    val meta: PageMeta? = null
) {
    /** 序列化为 JSON 字符串 */
    fun toJsonString(): String {
        // Encodes with the same shared Json instance used for parsing, so both directions follow
        // one set of format options.
        val json = DCConfigParserUtils.jsonConfig
        // @JsonNames only adds names accepted when decoding, so a page read from "_id" is always
        // written back under the key "id".
        return json.encodeToString(serializer(), this)
    }
}
