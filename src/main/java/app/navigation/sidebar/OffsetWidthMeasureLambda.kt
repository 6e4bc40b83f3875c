package app.navigation.sidebar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * 一個封裝了尺寸偏移邏輯的測量 Lambda，用於 Compose 的 `Modifier.layout` 函式中，
 * 調整可組合函式的寬度。
 *
 * 此 Lambda 會將 Composable 的最小寬度 (`minWidth`) 和最大寬度 (`maxWidth`)
 * 各加上 offsetDp 換算後的像素值。
 *
 */
class OffsetWidthMeasureLambda(
    val offsetDp: Dp,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    /**
     * Both bounds grow by the same pixel amount. For example, 8dp at density 2 adds 16px, so min
     * 100 and max 300 become 116 and 316. A negative offset shrinks the width instead.
     */
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // 根據 offsetDp 調整最小寬度
        val minWidth = constraints.minWidth + with(scope) { offsetDp.roundToPx() }
        // 根據 offsetDp 調整最大寬度
        val maxWidth = constraints.maxWidth + with(scope) { offsetDp.roundToPx() }
        // 建立一個新的 Constraints 物件，應用調整後的寬度
        val newConstraints =
            constraints.copy(
                minWidth = minWidth,
                maxWidth = maxWidth,
            )

        // 測量內容，傳入新的約束條件
        val placeable = measurable.measure(newConstraints)

        // 佈置內容並返回佈置結果
        return scope.layout(placeable.width, placeable.height) {
            // placeRelative mirrors in right-to-left layouts, so any extra width extends toward
            // the end side.
            placeable.placeRelative(0, 0)
        }
    }
}
