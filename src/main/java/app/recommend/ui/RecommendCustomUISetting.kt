package app.recommend.ui

import androidx.compose.ui.text.font.FontWeight

/**
 * Style values for the recommendation block; sizes and margins are plain numbers that callers
 * convert, as itemBorderMargin is read as dp.
 */
data class RecommendCustomUISetting(
    // 預設設定
    val title: String = "",
    val titleSize: Int = 15,
    val titleMarginTop: Int = 10,
    val titleMarginStart: Int = 10,
    val titleMarginBottom: Int = 6,
    val titleFontWeight: FontWeight = FontWeight.Light,
    val itemBorderMargin: Int = 10,
    val itemColumnCount: Int = 2,
    val backgroundColor: Int? = null,
    val copyRight: CopyRight = CopyRight(),
    // Width (dp) of one card of the carousel; the loading row's skeleton cards use the same.
    val cardWidth: Int = 130,
) {
    data class CopyRight(
        val wording: String = ""
    )
}
