package infomodule.list

import android.content.Context

/**
 * Screen of one info module list (articles, albums or videos), as InfoModuleListPresenter
 * drives it.
 */
interface InfoModuleListView {
    /** The first page of items. */
    fun setList(list: List<Any>)

    /** Items that follow the ones shown. */
    fun updateMoreList(list: List<Any>)

    /** Shown when the first load has no item. */
    fun setEmptyView()

    fun getContext(): Context?
}
