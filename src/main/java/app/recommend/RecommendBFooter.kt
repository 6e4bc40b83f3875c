package app.recommend

data class RecommendBFooter(
    val copyRight: String
) : RecommendItem
