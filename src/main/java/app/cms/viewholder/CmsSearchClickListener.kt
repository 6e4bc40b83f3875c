package app.cms.viewholder

import android.view.View
import app.cms.data.SearchItem
import kotlin.jvm.internal.Ref

/**
 * The keyword is read from the shared ref when clicked, so it reflects the latest value set into
 * it.
 */
class CmsSearchClickListener(val owner: CmsSearchViewHolder, val dataItem: SearchItem, val element: Ref.ObjectRef<String>)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.searchClickListener.onSearchClick(dataItem, element.element)
    }

}
