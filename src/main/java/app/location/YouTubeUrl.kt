/*
 * Parses a URL with Uri to tell whether its host looks like YouTube and to pull out a video id,
 * from which a thumbnail URL is built. videoId tries the watch?v=, /embed/ and youtu.be forms in
 * that order, and thumbnailUrl is null when the id is null or empty.
 */
package app.location

import android.net.Uri
import java.util.regex.Pattern

internal class YouTubeUrl(private val url: String) {

    val isYouTubeUrl: Boolean
        get() {
            val host = Uri.parse(url).host ?: return false
            return host.contains("youtube") || host.contains("youtu.be")
        }

    val thumbnailUrl: String?
        get() {
            val videoId = videoId?.takeIf { it.isNotEmpty() } ?: return null
            return String.format("https://img.youtube.com/vi/%s/0.jpg", videoId)
        }

    val videoId: String?
        get() {
            // Starting from an empty string means a URL matching none of the forms yields ""
            // rather than null.
            var videoId: String? = ""
            val uri = Uri.parse(url)
            if (uri.host != null && Pattern.matches("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}", url)) {
                videoId = uri.getQueryParameter("v")
            } else if (uri.host != null && Pattern.matches("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}", url)) {
                val pattern = Pattern.compile("/embed/(.*[^/])/{0,1}")
                val matcher = pattern.matcher(uri.path ?: "")
                while (matcher.find()) {
                    videoId = matcher.group(1)
                }
            } else if (uri.host != null && uri.host!!.contains("youtu.be")) {
                videoId = uri.path?.replace("/", "")
            }
            return videoId
        }
}
