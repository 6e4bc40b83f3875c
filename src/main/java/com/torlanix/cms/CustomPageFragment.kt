/*
 * Shows a CMS-built custom page inside a pull-to-refresh layout, using a page hash taken from the
 * fragment arguments. onCreate reads the arguments, onCreateView builds a CmsView2 for that hash
 * and registers this fragment with it, and onViewCreated then sets the toolbox visibility.
 * Refresh, resume and stop are forwarded to the CMS view. A fragment nested in a parent gets no
 * options menu and a different dialog in setSubtitle.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3

import databinding.InvisibleSalePageBinding

import app.memberprofile.BrivaNorPreferences

import app.backinstock.helper.DialogClickRouter
import app.backinstock.helper.ViewClickRouter

import app.dialogs.AlertDialogHelper

import app.cms.CmsReloadable
import app.cms.CmsView2
import app.cms.NoOpClickListener
import app.cms.PageType
import app.cms.ShareClickListener
import app.cms.ShareView

import app.menu.MenuItemFactory
import app.menu.MenuItemType

import app.brivanor.card.RefreshListener

class CustomPageFragment : PullToRefreshFragmentV3(), CmsReloadable, ShareView, RefreshListener {

    /**
     * Set only in onCreate when the arguments hold the hash key; otherwise it stays null and is
     * passed to CmsView2 as null.
     */
    var pageHashCode: String? = null
    private var shouldHideFloatingToolbox: Boolean = false
    /**
     * Stays false when the arguments lack the hash key, so setTitle then ignores every title; if
     * the key is present but this flag is absent, it defaults to true.
     */
    private var shouldSetActionBarTitle: Boolean = false
    @JvmField var title: String? = null
    var description: String? = null

    lateinit var cmsView: CmsView2
    lateinit var binding: InvisibleSalePageBinding

    override fun setSubtitle(message: String) {
        // A top-level fragment shows the given message with a turn-back button routed to
        // DialogClickRouter(this, 1); a nested one ignores the message and shows fixed text with a
        // no-op OK button.
        if (parentFragment == null) {
            AlertDialogHelper.showDialog(
                context,
                null,
                message,
                getString(R.string.hiddenpage_turn_back_dialog_button),
                DialogClickRouter(this, 1),
                null,
                null,
                false
            )
        } else {
            AlertDialogHelper.showDialog(
                context,
                null,
                getString(R.string.hiddenpage_turn_back_dialog_message),
                getString(R.string.ok),
                NoOpClickListener(),
                null,
                null,
                false
            )
        }
    }

    override fun onRefresh2() {
        binding.floatingToolbox.visibility = View.GONE
    }

    /**
     * Called by the CMS view once its content has loaded; ends the pull-to-refresh spinner.
     */
    override fun reload() {
        onRefreshFinished()
    }

    override fun showError(desc: String) {
        // Only records the text; no dialog or view is updated here.
        description = desc
    }

    fun hideTopButton() {
        // Reads binding, which is lateinit, so calling this before onCreateView throws.
        binding.invisibleSalePageTopBtn.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a top-level fragment adds the share item, so a nested page adds nothing to the
        // options menu.
        if (parentFragment == null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey("CustomPageHashCode")) {
                pageHashCode = bundle.getString("CustomPageHashCode")
                shouldHideFloatingToolbox = bundle.getBoolean(
                    "CustomPageShouldHideFloatingToolbox",
                    false
                )
                shouldSetActionBarTitle = bundle.getBoolean(
                    "CustomPageShouldSetActionBarTitle",
                    true
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = requireActivity()
        val clickListener = ShareClickListener(this)
        val menuItem = MenuItemFactory.create(activity, menu, MenuItemType.Share)
        // The Share item's provider is cast so that share taps are routed back to this fragment as
        // its ShareView.
        val provider = menuItem.actionProvider as ShareActionProvider
        provider.listener = clickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewGroup = createSwipeRefreshLayout(inflater, container)
        // The page layout is attached directly to the refresh layout
        val binding = InvisibleSalePageBinding.inflate(inflater, viewGroup, true)
        this.binding = binding
        binding.invisibleSalePageTopBtn.setOnClickListener(ViewClickRouter(this, 1))
        // Built here rather than in onCreate because it needs the inflated container; pageHashCode
        // has already been read, since onCreate runs first.
        cmsView = CmsView2(
            requireContext(),
            PageType.CustomPage,
            pageHashCode,
            BrivaNorPreferences(requireContext()),
            this,
            this
        ).also { cmsView ->
            cmsView.setOnCmsViewRefreshedListener(this)
            cmsView.setCustomPageListener(this)
            binding.container.addView(cmsView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        initSwipeRefreshWidget()
        return viewGroup
    }

    override fun onRefresh() {
        // A pull gesture reloads the CMS content, and reload later ends the spinner through
        // onRefreshFinished.
        cmsView.refresh()
    }

    override fun onResume() {
        super.onResume()
        cmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView; hiding uses the same method as onRefresh2, and
        // otherwise the toolbox is shown explicitly.
        if (shouldHideFloatingToolbox) {
            onRefresh2()
        } else {
            binding.floatingToolbox.visibility = View.VISIBLE
        }
    }

    override fun setTitle(title: String) {
        // When the flag is off, the call is dropped, and neither title nor the action bar changes.
        if (shouldSetActionBarTitle) {
            this.title = title
            setActionBarTitle(title)
        }
    }

    companion object {
        /** Read by app.cms.NoOpClickListener; the value is unused. */
        const val DEFAULT_VALUE = 0
    }
}
