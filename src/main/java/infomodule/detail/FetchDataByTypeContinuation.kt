/*
 * Refreshes the presenter's shared items list with the member's collection ids, fetches the
 * article, album or video detail for typeId, and hands both to the attached view; any failure goes
 * to showError instead.
 */
package infomodule.detail

import app.account.PageType
import app.rx.ErrorHandler
import membercollection.MemberCollectionRepo
import kotlin.TypeCastException

class FetchDataByTypeContinuation(
    /**
     * 是否交由 ErrorHandler 處理錯誤
     */
    private val logErrors: Boolean,
    private val presenter: InfoModuleDetailPresenter,
    private val type: PageType?,
    private val typeId: Int
) {

    suspend fun fetch() {
        try {
            // Cleared first so ids from an earlier fetch don't pile up.
            presenter.items.clear()
            presenter.items.addAll(MemberCollectionRepo().fetchMemberCollectionIds())
            val result = when (type) {
                PageType.Article -> presenter.mRepo.fetchArticleDetail(typeId)
                PageType.Album -> presenter.mRepo.fetchAlbumDetail(typeId)
                PageType.Video -> presenter.mRepo.fetchVideoDetail(typeId)
                else -> {
                    // A null or other type lands in the catch below, so the view shows this
                    // message.
                    throw TypeCastException("wrong target type")
                }
            }
            presenter.view?.showLists(
                result.allList,
                result.basketItemList,
                presenter.items
            )
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
            presenter.view?.showError(throwable.message)
        }
    }
}
