/*
 * List item of the RecommendB group that carries its title string.
 */
package app.recommend

data class RecommendBHeader(
    val title: String
) : RecommendItem
