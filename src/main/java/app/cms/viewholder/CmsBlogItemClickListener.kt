/*
 * Forwards a blog card click to the holder's blogClickListener, cast to
 * CmsAdapter.BlogClickHandler, together with the BlogItem captured at construction.
 */
package app.cms.viewholder

import android.view.View
import app.cms.CmsAdapter
import app.cms.data.BlogItem

class CmsBlogItemClickListener(
    private val holder: CmsBlogViewHolder,
    private val blog: BlogItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        val holder = holder
        val blog = blog
        val mBlogCardClickHandler =
            holder.blogClickListener as CmsAdapter.BlogClickHandler
        mBlogCardClickHandler.onBlogClick(blog)
    }
}
