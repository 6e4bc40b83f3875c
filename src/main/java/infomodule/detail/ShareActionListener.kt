/*
 * When the share menu starts, builds a media target from the state held by the presenter's repo,
 * its name as title and uid as id, and asks the view to share it with the string resource matching
 * the fragment's page type.
 */
package infomodule.detail

import app.promotion.StringRes2
import app.share.NavTarget
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import app.account.PageType
import app.sharemenu.MenuLifecycleListener

class ShareActionListener(private val fragment: InfoModuleDetailFragmentV2) :
  MenuLifecycleListener {

  override fun onStart() {
    fragment.run {
      val pageType = infomoduleType
      presenter?.run {
        // With no state held by the repo, nothing is shared.
        val response = mRepo.uiStateHolder ?: return@run

        val text = response.name
        val target = NavTarget.MediaTarget().apply {
          // Null when no enum constant's name matches the item's name, including when item is
          // null.
          mediaType = NavTarget.MediaTarget.MediaTargetType.values().firstOrNull { it.name == response.item?.name }
          title = text
          mediaId = response.uid.toString()
        }
        when (pageType) {
          PageType.Article -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_article,
              response.uid,
              target
            )
          }

          PageType.Album -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_album,
              response.uid,
              target
            )
          }

          PageType.Video -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_video,
              response.uid,
              target
            )
          }

          else -> Unit
        }
      }
    }
  }

}
