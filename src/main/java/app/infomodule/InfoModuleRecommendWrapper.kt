/*
 * Copyable data implementation of the recommend contract. Every field defaults to an empty string
 * or zero, so callers can set only some fields.
 */
package app.infomodule

data class InfoModuleRecommendWrapper(
    override val title: String = "",
    override val subTitle: String = "",
    override val publishedDate: String = "",
    override val type: String = "",
    override val videoUrl: String = "",
    override val imageUrl: String = "",
    override val id: Int = 0,
) : InfoModuleRecommend
