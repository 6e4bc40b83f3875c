package com.torlanix.base.config

/**
 * Turns the banner entries of the home settings into [Banner]s; entries without an image are
 * dropped.
 */
object LoadBannersTask {

    data class Banner(
        val imageUrl: String,
        val link: String?,
        val title: String?
    )

    @JvmStatic
    fun from(data: List<Map<String, String>>): List<Banner> =
        data.mapNotNull { entry ->
            val image = entry["imageUrl"] ?: entry["image"]
            if (image.isNullOrEmpty()) null else Banner(image, entry["link"], entry["title"])
        }
}
