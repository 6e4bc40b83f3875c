/*
 * Renders an info-module detail screen as a RecyclerView list whose rows are album, article, video
 * or product-card entries taken from the public items list. Each item's own getType() value
 * becomes the view type. onCreateViewHolder turns that view type into a holder, finds its views
 * once and hands it the current listener. onBindViewHolder then fills the holder according to the
 * item's concrete class. Product-card rows are bound to their view-model and lifecycle owners only
 * while attached to the window, and are released on detach. currentPage, stored through
 * setCurrentPage, is the page every album pager is moved to on its next bind.
 */
package com.torlanix.module.infomodule.ui.detail

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import app.location.AdultCensorSettings
import app.location.YouTubeUrl

import member.viewholder.DialogOptionClickListener as MemberApiService

import app.gallery.AlbumItem
import app.gallery.ArticleItem
import app.gallery.GalleryItemTypeProvider
import app.gallery.ImageGalleryAdapter
import app.gallery.ProductCardItem
import app.gallery.VideoItem

import app.image.ImageLoader
import app.image.StringUtils
import app.image.ViewUtils

import app.infomodule.holder.BannerViewHolder
import app.infomodule.holder.DetailViewHolder
import app.infomodule.holder.DetailWebViewClient
import app.infomodule.holder.GalleryClickListener
import app.infomodule.holder.GenericViewHolder
import app.infomodule.holder.InfoModuleDetailViewHolder
import app.infomodule.holder.InfoModuleWebViewClient
import app.infomodule.holder.ProductCardGridViewHolder

import infomodule.R

import app.productcard.mapping.ProductCardViewBinder

import app.productcard3.ProductCardEntity

import app.startup3.AppContextHolder
import app.startup3.WebViewConfigurer

import com.torlanix.productcard.view.ProductCardGridView

import infomodule.detail.CouponViewHolder
import infomodule.detail.InfoModuleAdapterCallback

/**
 * The two owners are used only to build product-card holders, which keep them and pass them to the
 * card view each time it is attached.
 */
class InfoModuleDetailAdapter constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<CouponViewHolder<*>>(), InfoModuleAdapterCallback {

    /**
     * Starts at 0 and changes only through setCurrentPage. It is one value for the whole adapter,
     * so every album row bound afterwards scrolls to the same page.
     */
    private var currentPage = 0
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list directly. Assigning or
     * mutating it sends no change notification, so callers must call the adapter's notify methods
     * themselves.
     */
    var items = ArrayList<GalleryItemTypeProvider>()
    /**
     * Album, article and video holders copy the value present when they are created. Product-card
     * clicks read it at click time through ProductCardClickForwarder.
     */
    var listener: InfoModuleDetailListener? = null

    /**
     * The hosting screen implements these. onUrlClicked returns whether the URL was handled.
     */
    interface InfoModuleDetailListener {
        fun onPageChanged(pageId: Int)
        fun onUrlClicked(webView: WebView?, url: String?): Boolean
        fun onImageClicked(urls: ArrayList<String>, pos: Int)
    }

    override fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /**
     * Returns the index of the first item whose getType() equals type, or -1 when none does. For
     * example, items of types [2, 5, 5] with type 5 give 1.
     */
    fun findItemPosition(type: Int): Int {
        return items.indexOfFirst {
            it.getType() == type
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's type is used unchanged, so the cases in onCreateViewHolder must match the values
     * getType() returns. Any value with no case there gets the empty generic holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    /**
     * Dispatches on the item's class and casts the holder with as?. If the holder is not the
     * expected class, the row is left unbound instead of throwing.
     */
    override fun onBindViewHolder(holder: CouponViewHolder<*>, position: Int) {
        val baseViewHolder = holder
        val item = items[position]
        when (item) {
            is AlbumItem -> {
                val viewHolder = baseViewHolder as? BannerViewHolder ?: return
                val individual = item.mAlbumDetailData
                viewHolder.titleView.text = StringUtils.orEmpty(individual.title)
                viewHolder.subtitleView.text = viewHolder.itemView.context
                    .getString(R.string.infomodule_update_date) +
                            StringUtils.orEmpty(individual.publishedDate)

                viewHolder.pager.visibility = View.VISIBLE
                val pagerLayout = viewHolder.indicatorContainer
                pagerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Forces the pager container to full width and a fixed 300 dp height, converted to
                // pixels with the app-wide display metrics. At a density of 2.0 this gives 600 px.
                pagerLayout.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    300f,
                    AppContextHolder.appContext.resources.displayMetrics
                ).toInt()

                // A new gallery adapter is built on every bind and attached to the pager in place
                // of any earlier one.
                viewHolder.model = ImageGalleryAdapter(
                    viewHolder.itemView.context, individual.galleryList
                ).apply {
                    clickListener = GalleryClickListener(viewHolder, item)
                }
                viewHolder.pager.adapter = viewHolder.model

                viewHolder.pager.setLayoutMargin(63)
                viewHolder.pager.setPageChangeListener(viewHolder.pageListener)

                // The indicator starts at "1/n" only when there is at least one image; with none
                // it is hidden.
                if (viewHolder.model.imageUrls.size > 0) {
                    viewHolder.pageIndicator.visibility = View.VISIBLE
                    viewHolder.pageIndicator.text = "1/" + viewHolder.model.imageUrls.size
                } else {
                    viewHolder.pageIndicator.visibility = View.GONE
                }

                // description
                val subTitle = individual.subtitle
                // The subtitle is assigned without orEmpty and the view is always made visible,
                // even if an earlier bind hid it.
                viewHolder.description.apply {
                    text = subTitle
                    visibility = View.VISIBLE
                }
                // Runs after the new gallery adapter has been attached, so the smooth scroll to
                // currentPage targets the fresh page list.
                if (holder is BannerViewHolder) {
                    holder.pager?.setCurrentItem(currentPage, true)
                }
            }
            is ArticleItem -> {
                val viewHolder = baseViewHolder as? DetailViewHolder ?: return
                val infoModuleArticleDetail = item.mArticleDetailData
                viewHolder.titleView.text = StringUtils.orEmpty(infoModuleArticleDetail.title)
                viewHolder.subtitleView.text = viewHolder.itemView.context
                    .getString(R.string.infomodule_update_date) +
                        StringUtils.orEmpty(infoModuleArticleDetail.publishedDate)
                ImageLoader.getInstance(viewHolder.itemView.context)
                    .loadImage(viewHolder.mainImage, infoModuleArticleDetail.imageUrl)

                // The filter setting is read again on every bind. Only visibility depends on it,
                // and the HTML below is loaded either way.
                val isTalviRelAreaType = AdultCensorSettings.instance.isFilterActive()
                if (isTalviRelAreaType) {
                    viewHolder.webView.visibility = View.GONE
                } else {
                    viewHolder.webView.visibility = View.VISIBLE
                }

                viewHolder.webView.settings.builtInZoomControls = false
                viewHolder.webView.settings.setSupportZoom(false)
                viewHolder.webView.settings.javaScriptEnabled = true

                // The item's own description wins. The article's introduction is used only when
                // description is null.
                val browseInfoContent = item.description
                    ?: infoModuleArticleDetail.introduction
                // A null base URL and a null history URL load the string as an inline text/html
                // document encoded as UTF-8.
                viewHolder.webView.loadDataWithBaseURL(
                    null,
                    StringUtils.orEmpty(browseInfoContent),
                    "text/html",
                    "UTF-8",
                    null
                )
                // DetailViewHolder carries the opener set at creation, so the client works with
                // the listener value captured in onCreateViewHolder.
                viewHolder.webView.webViewClient = DetailWebViewClient(viewHolder)
                viewHolder.webView.settings.apply {
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                // Applied after the zoom, JavaScript and mixed-content settings, so any setting it
                // also changes ends up with its value.
                WebViewConfigurer.configureWebView(viewHolder.webView)

                // Briefly makes the main image focusable to move the focus onto it.
                viewHolder.mainImage.isFocusable = true
                viewHolder.mainImage.requestFocus()
                viewHolder.mainImage.isFocusable = false
                // dateView is the subtitle text view looked up in onCreateViewHolder, so it shows
                // the article's subtitle.
                viewHolder.dateView.text = infoModuleArticleDetail.subtitle
            }
            is ProductCardItem -> {
                val viewHolder = baseViewHolder as? ProductCardGridViewHolder ?: return
                // Only the entity is stored here. The card view itself is bound from it in
                // onViewAttachedToWindow.
                viewHolder.binder = ProductCardEntity.Factory.fromInfoModuleItem(item.item)
                // The sale page id doubles as the row's content description.
                viewHolder.itemView.contentDescription = item.item.salePageId.toString()
            }
            is VideoItem -> {
                val viewHolder = baseViewHolder as? InfoModuleDetailViewHolder ?: return
                val entity = item.mVideoDetailData

                viewHolder.titleText.text = StringUtils.orEmpty(entity.title)
                viewHolder.postDateText.text = viewHolder.itemView.context
                    .getString(R.string.infomodule_update_date) +
                        StringUtils.orEmpty(entity.publishedDate)
                viewHolder.subtitleText.text = StringUtils.orEmpty(entity.subtitle)

                // A null clip link is passed to YouTubeUrl as an empty string.
                val youTubeUrl = YouTubeUrl(entity.clipLink ?: "")

                val isTalviRelAreaType = AdultCensorSettings.instance.isFilterActive()
                val root = viewHolder.youtubeGroup
                val thumbnailView = viewHolder.youtubeThumbnailView
                val iconView = viewHolder.youtubeIconView
                // With the filter active, the icon is hidden and the group loses its click
                // handler. This branch leaves the thumbnail's visibility untouched.
                if (isTalviRelAreaType) {
                    iconView.visibility = View.GONE
                    ViewUtils.setGroupClickListener(root, null)
                } else {
                    iconView.visibility = View.VISIBLE

                    // Records whether a video id was found. Without one, the group gets no click
                    // handler and both the icon and the thumbnail are hidden.
                    var hasVideoId = false
                    val videoId = youTubeUrl.videoId
                    if (videoId != null) {
                        thumbnailView.visibility = View.VISIBLE
                        // A click anywhere in the group goes to a MemberApiService built with 1,
                        // the holder and the video id.
                        ViewUtils.setGroupClickListener(
                            root,
                            MemberApiService(1, viewHolder, videoId)::onClick
                        )
                        hasVideoId = true
                    }
                    if (!hasVideoId) {
                        ViewUtils.setGroupClickListener(root, null)
                        iconView.visibility = View.GONE
                        thumbnailView.visibility = View.GONE
                    }
                }
                // The thumbnail is loaded whenever the URL yields one, even if the filter is
                // active or the view was hidden above.
                youTubeUrl.thumbnailUrl?.let { url ->
                    val imageLoader =
                        ImageLoader.getInstance(viewHolder.itemView.context)
                    imageLoader.loadImage(thumbnailView, url)
                }

                // Falls back from the item description to the video introduction, then to an empty
                // string, so content is never null.
                val content = item.description
                    ?: entity.introduction
                    ?: ""

                val isContentFiltered = AdultCensorSettings.instance.isFilterActive()
                val webView = viewHolder.contentWebView
                // The web view is hidden only when the filter is active and there is content. With
                // empty content it stays visible and loads the empty string.
                if (isContentFiltered && content.isNotEmpty()
                ) {
                    webView.visibility = View.GONE
                } else {
                    webView.visibility = View.VISIBLE
                    webView.settings.builtInZoomControls = false
                    webView.settings.setSupportZoom(false)
                    webView.settings.javaScriptEnabled = true
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                    // Unlike the article row, the client here is set after loading, and no
                    // mixed-content mode is set.
                    webView.webViewClient = InfoModuleWebViewClient(viewHolder)
                    WebViewConfigurer.configureWebView(webView)
                }
            }
        }
    }

    /**
     * Maps view types to holders. 5 builds a product-card grid view in code; 4, 3 and 2 inflate
     * the video, album and article layouts; any other value inflates the empty layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            5 -> {
                // The sale-page group is turned off. Item clicks go to ProductCardClickForwarder,
                // which reads the adapter's listener when clicked, so a listener set later still
                // receives product clicks.
                val view = ProductCardGridView(parent.context, null, 14).apply {
                    shouldShowSalePageGroup = false
                    itemViewClickListener = ProductCardClickForwarder(this@InfoModuleDetailAdapter)
                }

                ProductCardGridViewHolder(
                    itemView = view,
                    viewModelOwner = viewModelStoreOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }
            4 -> {
                val itemView =
                    inflater.inflate(R.layout.infomodule_viewholder_video, parent, false)
                // Receives the listener's value at this moment. Assigning listener afterwards does
                // not reach this holder.
                val holder = InfoModuleDetailViewHolder(itemView, listener)
                holder
            }
            3 -> {
                val itemView =
                    inflater.inflate(R.layout.infomodule_viewholder_album, parent, false)
                // The views are looked up once here so that every later bind reuses them.
                // pageSelectedListener points back at this adapter.
                val holder = BannerViewHolder(itemView).apply {
                    pageListener = BannerViewHolder.BannerPageListener(this)
                    galleryOpener = listener
                    pageSelectedListener = this@InfoModuleDetailAdapter
                    titleView = itemView.findViewById(R.id.infomodule_detail_title_txt)
                    subtitleView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
                    pager = itemView.findViewById(R.id.infomodule_detail_album_viewpager)
                    indicatorContainer =
                        itemView.findViewById(R.id.infomodule_detail_album_pager_layout)
                    pageIndicator = itemView.findViewById(R.id.infomodule_detail_album_indicator)
                    description = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)
                }
                holder
            }
            2 -> {
                val itemView =
                    inflater.inflate(R.layout.infomodule_viewholder_article, parent, false)
                // The subtitle text view is stored as dateView, next to the web view that shows
                // the HTML body.
                val holder = DetailViewHolder(itemView).apply {
                    opener = listener
                    titleView = itemView.findViewById(R.id.infomodule_detail_title_txt)
                    subtitleView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
                    mainImage = itemView.findViewById(R.id.infomodule_article_detail_main_pic_img)
                    webView = itemView.findViewById(R.id.infomodule_detail_content_webview)
                    dateView = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)
                }
                holder
            }
            else -> {
                val itemView =
                    inflater.inflate(R.layout.infomodule_viewholder_empty, parent, false)
                GenericViewHolder(itemView)
            }
        }
    }

    /**
     * Binds the card view to the owners kept in its holder, passing the sale page id as position.
     * If no binder has been set, or the item view is not a ProductCardViewBinder, nothing happens.
     */
    override fun onViewAttachedToWindow(holder: CouponViewHolder<*>) {
        val baseViewHolder = holder
        super.onViewAttachedToWindow(baseViewHolder)
        if (baseViewHolder is ProductCardGridViewHolder) {
            baseViewHolder.binder?.let { entity ->
                val itemView = holder.itemView as? ProductCardViewBinder ?: return@let
                itemView.bind(
                    viewModelStoreOwner = baseViewHolder.viewModelOwner,
                    lifecycleOwner = baseViewHolder.lifecycleOwner,
                    position = entity.salePageId
                )
            }
        }
    }

    /**
     * Pairs with the bind in onViewAttachedToWindow. The holder's binder is kept, so a later
     * reattach binds the view again.
     */
    override fun onViewDetachedFromWindow(holder: CouponViewHolder<*>) {
        val baseViewHolder = holder
        super.onViewDetachedFromWindow(baseViewHolder)
        if (baseViewHolder is ProductCardGridViewHolder) {
            val itemView = baseViewHolder.itemView as? ProductCardViewBinder ?: return
            itemView.release()
        }
    }
}
