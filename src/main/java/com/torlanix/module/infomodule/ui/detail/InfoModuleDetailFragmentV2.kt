/*
 * Shows the detail page of one info module (album, video or article) as a two-column grid list,
 * with sharing and analytics. onCreate gets the presenter and product-card store from the
 * injection component, reads the type, id and title from the arguments, and starts the presenter
 * with this fragment as its view. onCreateView builds the list, adapter and view model, and sets
 * up the store's tracking fields. onResume asks the presenter for data whenever the adapter is
 * empty; results come back through showLists, and failures through showError. Pause and resume are
 * passed on to the attached view holders and to the banner's auto-scroll.
 */
package com.torlanix.module.infomodule.ui.detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsTracker as GAUtils
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.utils.AppNavigator
import common.InfoModuleDetailModule
import app.image.ToastHelper
import app.startup3.CommonStrings
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import app.rx.ErrorHandler
import app.tracking.action.InfoModuleAlbumTrack as FAStateFlowInfoModuleAlbum
import app.tracking.action.InfoModuleArticleTrack as FAStateFlowInfoModuleArticle
import app.tracking.action.InfoModuleVideoTrack as FAStateFlowInfoModuleVideo
import infomodule.detail.CouponGridItemDecoration
import infomodule.detail.InfoModuleDetailView
import infomodule.detail.InfoModuleDetailPresenter as InfoModulePresenter
import app.gallery.GalleryItemTypeProvider as InfoMouldeDetailItem
import infomodule.detail.InfoModuleSpanSizeLookup
import infomodule.detail.ResumeAwareListener
import infomodule.detail.ShareActionListener
import app.infomodule.holder.BannerViewHolder
import infomoduledi.InfoModuleComponentHolder
import app.infomodule2.InfoModuleIdResources
import app.infomodule2.InfoModuleLayoutResources
import app.infomodule2.InfoModuleStringResources
import app.account.PageType as InfoModuleType
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.share.NavTarget
import app.share.PageType
import app.share.ShareContent
import app.share.ShareLinkBuilder
import tracking.TrackingStrings

class InfoModuleDetailFragmentV2 : ActionBarFragment(), InfoModuleDetailView {

    @JvmField
    var presenter: InfoModulePresenter? = null

    internal lateinit var adapter: InfoModuleDetailAdapter
    private lateinit var rootView: View
    private lateinit var gridLayoutManager: GridLayoutManager
    internal var infomoduleType: InfoModuleType? = null
    /**
     * Falls back to DEFAULT_VALUE (0) when the arguments carry no id; this value goes to the fetch
     * call and to the tracking calls.
     */
    private var infomoduleDetailId = DEFAULT_VALUE
    private var title: String? = null
    // Looked up in the current rootView on each read: the retained fragment inflates a new view after a
    // configuration change.
    private val recyclerView: RecyclerView? get() = rootView.findViewById(InfoModuleIdResources.infomodule_detail_recyclerview)
    private val progressBar: ProgressBar get() = rootView.findViewById(InfoModuleIdResources.infomodule_detail_progressbar)

    private lateinit var dataSource: InMemoryProductCardStore
    private var viewModel: ProductCardViewModel? = null

    /**
     * InfoModuleDetailView callback. It needs adapter, dataSource and rootView, so it only works
     * after onCreateView has run.
     */
    override fun showLists(allList: List<InfoMouldeDetailItem>, basketItemList: List<InfoMouldeDetailItem>,
                           memberCollectionIds: ArrayList<String>) {
        // Copies the list into a new ArrayList, so later changes to allList by the caller don't
        // reach the adapter.
        adapter.items = ArrayList(allList)
        dataSource.setProductList(memberCollectionIds)
        adapter.notifyDataSetChanged()
        // The store gets its new product list first, so the refresh reads the new ids.
        viewModel?.refreshProductCards()
        val gridDecoration = CouponGridItemDecoration()
        getRecyclerView()?.addItemDecoration(gridDecoration)
        // headerCount is taken from the adapter's position lookup for 5, after the decoration has
        // been attached to the list.
        gridDecoration.headerCount = adapter.findItemPosition(5)
        progressBar.visibility = View.GONE
    }

    override fun showError(msg: String?) {
        val defaultMessage = getString(InfoModuleStringResources.infomodule_detail_outdateMessage)
        // A null message falls back to the outdated-content string.
        val message: String = msg ?: defaultMessage
        context?.let {
            ToastHelper.show(it, message)
        }
        // Leaves this page for the main activity in a new task after every error, even when no
        // context was there to show the toast.
        AppNavigator.startMainActivityNewTask(activity)
    }

    override fun shareContent(@StringRes name: Int, id: Int, item: NavTarget.MediaTarget) {
        val dialog = LoadingDialogFragment()
        GAUtils.logGaEvent3(getString(name),
            getString(TrackingStrings.ga_action_share), id.toString())
        // The dialog is shown before the coroutine starts, and the finally block dismisses it on
        // success, failure or cancellation.
        dialog.show(parentFragmentManager, "")

        lifecycleScope.launch {
            try {
                val shareUrl = when (item.mediaType) {
                    NavTarget.MediaTarget.MediaTargetType.Album -> ShareLinkBuilder().createLink(
                        PageType.AlbumInfoDetail, item.mediaId.toString())
                    NavTarget.MediaTarget.MediaTargetType.Video -> ShareLinkBuilder().createLink(
                        PageType.VideoInfoDetail, item.mediaId.toString())
                    NavTarget.MediaTarget.MediaTargetType.Article -> ShareLinkBuilder().createLink(
                        PageType.ArticleInfoDetail, item.mediaId.toString())
                    else -> null
                }
                // A media type other than the three handled leaves shareUrl null, so `!!` throws.
                // The catch below hands that throwable to ErrorHandler like any other share
                // failure.
                val shortLink = ShortLinkCreator.createShortLink(DynamicLinkParameters(shareUrl!!))
                ShareContent.ShareContentBuilder()
                    .setSubject(item.title)
                    .setBody(shortLink)
                    .build()
                    .share(requireContext())
            } catch (throwable: Throwable) {
                ErrorHandler.handleError(throwable)
            } finally {
                dialog.dismiss()
            }
        }
    }


    /**
     * The private recyclerView property already compiles to a JVM getter named getRecyclerView, so
     * this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("recyclerViewOrNull")
    private fun getRecyclerView(): RecyclerView? = recyclerView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled. Any other result is passed to the
        // superclass only.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // 3: banner item type
                val bannerIndex = adapter.findItemPosition(3)
                if (bannerIndex >= 0) {
                    // Only acts if the banner row is laid out at the moment. If it has been
                    // scrolled off, the result is dropped.
                    getRecyclerView()?.findViewHolderForLayoutPosition(bannerIndex)?.let { holder ->
                        (holder as? BannerViewHolder)?.let { bannerHolder ->
                            if (data != null) {
                                // Defaults to page 0 when the extra is missing. The pager then
                                // moves there with smooth scrolling.
                                val pageIndex = data.getIntExtra("resultExtraPageIndex", 0)
                                bannerHolder.pager?.setCurrentItem(pageIndex, true)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter and dataSource must be set here, before onCreateView reads the lateinit
        // dataSource.
        InfoModuleComponentHolder.infoModuleComponent.plus(InfoModuleDetailModule()).apply {
            presenter = getPresenter()
            dataSource = getDataSource()
        }
        // retainInstance keeps the fragment and its presenter across configuration changes. The view
        // and its adapter are made anew in onCreateView, so the empty check in onResume fetches again.
        retainInstance = true
        setHasOptionsMenu(true)
        val typeName = requireArguments().getString("infomoduleType")
        // Matches the argument case-insensitively against the enum names. A missing or unknown
        // name leaves null, which sends every later `when` to its else branch.
        infomoduleType = InfoModuleType.values().firstOrNull {
            it.name.equals(typeName, true)
        }
        infomoduleDetailId = requireArguments().getInt("infomoduleDetailId", DEFAULT_VALUE)
        title = requireArguments().getString("com.torlanix.module.infomodule.ui.detail.title")
        // The presenter starts before any view exists. onDestroy calls stop to end this.
        presenter?.start(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (MenuItemFactory.create(requireActivity(), menu, MenuItemType.Share)
            .actionProvider as? ShareActionProvider)?.apply {
            // Share taps from the action bar go to a ShareActionListener that holds this fragment.
            listener = ShareActionListener(this@InfoModuleDetailFragmentV2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(InfoModuleLayoutResources.infomodule_detail_layout, container, false)

        // Scoped to this fragment and built over the same store the presenter fills.
        viewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(
                requireContext(),
                dataSource
            )
        )[ProductCardViewModel::class.java]

        // A new adapter starts empty, so the empty check in onResume triggers a fetch for each new
        // view.
        adapter = InfoModuleDetailAdapter(this, this)

        title?.let {
            setActionBarTitle(it)
        }

        gridLayoutManager = GridLayoutManager(activity, 2).apply {
            // The lookup gets this fragment so it can decide, per position, how many of the 2
            // spans a row takes.
            spanSizeLookup = InfoModuleSpanSizeLookup(this@InfoModuleDetailFragmentV2)
        }
        getRecyclerView()?.layoutManager = gridLayoutManager
        getRecyclerView()?.adapter = adapter
        adapter.listener = InfoModuleDetailFragmentListener(this)

        // An unknown type leaves the store with an empty tracking name.
        val faString = when (infomoduleType) {
            InfoModuleType.Album -> getString(TrackingStrings.fa_album_detail)
            InfoModuleType.Video -> getString(TrackingStrings.fa_video_detail)
            InfoModuleType.Article -> getString(TrackingStrings.fa_article_detail)
            else -> ""
        }
        dataSource.name = faString

        // An unknown type falls back to the video tracker.
        val stateFlow = when (infomoduleType) {
            InfoModuleType.Album -> FAStateFlowInfoModuleAlbum()
            InfoModuleType.Video -> FAStateFlowInfoModuleVideo()
            InfoModuleType.Article -> FAStateFlowInfoModuleArticle()
            else -> FAStateFlowInfoModuleVideo()
        }
        dataSource.stateFlow = stateFlow

        // Copies the suggested-price display flag from ProductCardConfig into the store.
        dataSource.isLoaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the fragment is retained, this runs when it is really finished, not on a
        // rotation. So the presenter is only stopped then.
        viewModel = null
        presenter?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Only child views currently attached to the list are notified. Holders that are off
        // screen get no pause call.
        getRecyclerView()?.children?.forEach {
            (getRecyclerView()?.getChildViewHolder(it) as? ResumeAwareListener)?.onPause()
        }
        var bannerViewHolder: BannerViewHolder? = null
        val bannerIndex = adapter.findItemPosition(3)
        if (bannerIndex >= 0) {
            getRecyclerView()?.findViewHolderForLayoutPosition(bannerIndex)?.let { holder ->
                if (holder is BannerViewHolder) {
                    bannerViewHolder = holder
                }
            }
        }
        bannerViewHolder?.run {
            if (pager?.canLoop() == true) {
                // Removes the pending auto-scroll runnable from the pager's handler, so the banner
                // stops moving while paused. onResume starts it again.
                pager!!.handler.removeCallbacks(pager!!.autoScrollRunnable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (infomoduleType) {
            InfoModuleType.Album -> {
                GAUtils.getInstance().trackView(getString(TrackingStrings.fa_album_detail), title, infomoduleDetailId.toString())
            }
            InfoModuleType.Video -> {
                GAUtils.getInstance().trackView(getString(TrackingStrings.fa_video_detail), title, infomoduleDetailId.toString())
            }
            InfoModuleType.Article -> {
                GAUtils.getInstance().trackView(getString(TrackingStrings.fa_article_detail), title, infomoduleDetailId.toString())
            }
            else -> {
            }
        }

        // Fetches only when there are no items. Coming back from another screen keeps the loaded
        // list.
        if (adapter.items.size == 0) {
            try {
                presenter?.fetchDataByType(infomoduleType, infomoduleDetailId)
            } catch (e: ApiErrorException) {
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(requireContext(), requireContext().getString(CommonStrings.data_error),
                    Toast.LENGTH_SHORT).show()
                // Logs only when the exception has a message.
                e.message?.let {
                    Log.e("InfoModuleDetailFragmentV2", it, e)
                }
            }
        }

        getRecyclerView()?.children?.forEach {
            (getRecyclerView()?.getChildViewHolder(it) as? ResumeAwareListener)?.onResume()
        }

        var bannerViewHolder: BannerViewHolder? = null
        val bannerIndex = adapter.findItemPosition(3)
        if (bannerIndex >= 0) {
            getRecyclerView()?.findViewHolderForLayoutPosition(bannerIndex)?.let { holder ->
                if (holder is BannerViewHolder) {
                    bannerViewHolder = holder
                }
            }
        }
        bannerViewHolder?.run {
            if (pager?.canLoop() == true) {
                // Auto-scroll restarts only when the pager can loop, the same check used when
                // stopping it in onPause.
                pager!!.startAutoScroll()
            }
        }

        viewModel?.refreshProductCards()
        // Locks the host activity to portrait on every resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        // Page tracking runs on each start and is skipped for an unknown type. Articles use the
        // generic detail key.
        when (infomoduleType) {
            InfoModuleType.Album -> {
                trackPage(getString(TrackingStrings.ga_infomodule_album_detail))
            }
            InfoModuleType.Video -> {
                trackPage(getString(TrackingStrings.ga_infomodule_video_detail))
            }
            InfoModuleType.Article -> {
                trackPage(getString(TrackingStrings.ga_infomodule_detail))
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Used as the default detail id in the arguments lookup.
         */
        const val DEFAULT_VALUE = 0
    }
}
