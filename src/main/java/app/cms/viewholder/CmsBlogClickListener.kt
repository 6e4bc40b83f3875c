/*
 * Routes a click by a type code fixed at construction. Type 0 casts item to CmsBlogViewHolder and
 * data to BlogItem, then hands the blog to the holder's blog click handler; any other type copies
 * an exchange code to the clipboard.
 */
package app.cms.viewholder

import android.content.Context
import android.view.View
import app.cms.CmsAdapter
import app.cms.data.BlogItem
import app.detail.view.ExchangeCodeView

class CmsBlogClickListener : View.OnClickListener {
    private val type: Int
    private val item: Any?
    private val data: Any?

    constructor(type: Int, item: Any?, data: Any?) {
        this.type = type
        this.item = item
        this.data = data
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val mItem = item as CmsBlogViewHolder
                val blogItem = data as BlogItem
                val mBlogCardClickHandler = mItem.blogClickListener as CmsAdapter.BlogClickHandler
                mBlogCardClickHandler.onBlogClick(blogItem)
            }
            else -> {
                ExchangeCodeView.copyCodeToClipboard( item as Context, data as ExchangeCodeView)
            }
        }
    }
}
