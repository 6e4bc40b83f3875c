/*
 * Callbacks through which the detail presenter shows fetched lists or an error, and starts sharing
 * content.
 */
package infomodule.detail

import androidx.annotation.StringRes
import app.gallery.GalleryItemTypeProvider
import app.share.NavTarget

interface InfoModuleDetailView {
  fun showLists(
    allList: List<GalleryItemTypeProvider>,
    basketItemList: List<GalleryItemTypeProvider>,
    memberCollectionIds: ArrayList<String>
  )

  /**
   * Receives the throwable's message, which may be null.
   */
  fun showError(message: String?)

  fun shareContent(@StringRes shareTitleRes: Int, count: Int, mediaTarget: NavTarget.MediaTarget)
}
