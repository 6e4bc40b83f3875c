/*
 * Read-only contract for a recommended info item: its id, texts, date, type and media links.
 */
package app.infomodule

interface InfoModuleRecommend {
    val id: Int
    val title: String
    val subTitle: String
    val publishedDate: String
    val type: String
    val videoUrl: String
    val imageUrl: String
}
