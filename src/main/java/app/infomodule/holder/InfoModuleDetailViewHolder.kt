/*
 * Holds the views of one detail item: title, post date, subtitle, web content, and a video
 * thumbnail with its icon and group. Each view is looked up by id once, when the holder is
 * created. Pause and resume calls go to the content WebView, so the page stops and restarts with
 * its host. The listener is public so the web view client can pass link taps to it.
 */
package app.infomodule.holder

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.gallery.VideoItem
import app.infomodule2.InfoModuleIdResources
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import infomodule.detail.CouponViewHolder
import infomodule.detail.ResumeAwareListener

class InfoModuleDetailViewHolder(
    itemView: View,
    val listener: InfoModuleDetailAdapter.InfoModuleDetailListener?
) : CouponViewHolder<VideoItem>(itemView), ResumeAwareListener {
    val titleText: TextView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_title_txt)
    val postDateText: TextView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_post_date_txt)
    val contentWebView: WebView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_content_webview)
    val youtubeThumbnailView: YoutubeThumbnailImageView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_youtube_thumbnail)
    val youtubeIconView: ImageView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_youtube_icon)
    val youtubeGroup: Group = itemView.findViewById(InfoModuleIdResources.infomodule_detail_youtube_group)
    val subtitleText: TextView = itemView.findViewById(InfoModuleIdResources.infomodule_detail_subtitle_txt)

    /**
     * WebView.onPause pauses work the page is doing, such as animations, until onResume is called.
     */
    override fun onPause() {
        contentWebView.onPause()
    }

    override fun onResume() {
        contentWebView.onResume()
    }

    companion object {
        /**
         * Zero is the view type that identifies this detail layout.
         */
        val viewType: Int = 0
    }
}
