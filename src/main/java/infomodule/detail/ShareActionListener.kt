package infomodule.detail

import app.promotion.StringRes2
import app.share.NavTarget
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import app.account.PageType
import menu.MenuLifecycleListener

class ShareActionListener(private val fragment: InfoModuleDetailFragmentV2) :
  MenuLifecycleListener {

  override fun onShare() {
    fragment.run {
      val pageType = infomoduleType
      presenter?.run {
        // Without a loaded detail response there is nothing to share, so the whole block is
        // skipped.
        val response = mRepo.detailInfo ?: return@run

        // A missing text becomes an empty string so the share target never carries null text.
        val text = response.text ?: ""
        val target = NavTarget.MediaTarget().apply {
          item = response.item
          this.text = text
          count = response.count
        }
        // Each page type picks its own share title; any other type, including null, shares
        // nothing.
        when (pageType) {
          PageType.Article -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_article,
              target.count,
              target
            )
          }

          PageType.Album -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_album,
              target.count,
              target
            )
          }

          PageType.Video -> {
            view?.shareContent(
                StringRes2.ga_category_share_infomodule_video,
              target.count,
              target
            )
          }

          else -> Unit
        }
      }
    }
  }

}
