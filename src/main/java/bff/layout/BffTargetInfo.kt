/*
 * Copies the five target fields of a layout template's target info into a plain object, which
 * BffLayoutTemplate wraps when present.
 */
package bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class BffTargetInfo(bffLayoutTargetInfo: LayoutTemplateData.TargetInfo) {
    val targetAct = bffLayoutTargetInfo.targetAct
    val targetId = bffLayoutTargetInfo.targetId
    val targetPosition = bffLayoutTargetInfo.targetPosition
    val targetProperty = bffLayoutTargetInfo.targetProperty
    val targetType = bffLayoutTargetInfo.targetType
}
