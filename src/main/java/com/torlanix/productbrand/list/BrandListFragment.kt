/*
 * Shows the shop's brands in a Compose LazyColumn, with bold index headers and clickable brand
 * rows that navigate to that brand's sale page route. onCreate turns on the options menu and
 * starts the brand fetch. onCreateView builds the list from viewModel.brandList. onViewCreated
 * observes shareLinkLiveData and opens the share sheet for each non-null value. The share menu
 * item created in onCreateOptionsMenu gets a FragmentRunnable bound to this fragment as its
 * listener.
 */
package com.torlanix.productbrand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import app.order.FragmentRunnable
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.brands.BrandSalePageArg
import brandlist.BrandListViewModel
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import product.brand.BrandListItem

/**
 * Brand overview page: lists the shop's brands grouped under their index headers, with a share
 * menu item whose listener (FragmentRunnable, kind 1) asks the view model for the share content.
 */
class BrandListFragment : ActionBarFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its data outlives view recreation
     * but not the fragment itself.
     */
    internal val viewModel: BrandListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the share item is never
        // added.
        setHasOptionsMenu(true)
        // The fetch is started in onCreate, not in onCreateView, so recreating only the view does
        // not fetch again.
        viewModel.fetchBrandList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = MenuItemFactory.create(requireActivity(), menu, MenuItemType.Share)
        // The cast assumes the Share item carries a ShareActionProvider; any other provider type
        // throws ClassCastException here.
        val shareProvider = item.actionProvider as ShareActionProvider
        shareProvider.listener = FragmentRunnable(this, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A ComposeView is returned instead of an inflated layout, and all rows are drawn by the
        // Compose content below.
        return ComposeView(requireContext()).apply {
            setContent {
                LazyColumn {
                    // The list is read from viewModel.brandList.value inside the composition. Each
                    // entry becomes either a header label or a clickable brand row.
                    items(viewModel.brandList.value) { item ->
                        when (item) {
                            is BrandListItem.HeaderItem -> Text(
                                text = item.label,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                            // A brand row opens that brand's sale pages, as the product page's brand tags do.
                            is BrandListItem.BrandItem -> Text(
                                text = item.brand.displayName,
                                modifier = Modifier.fillMaxWidth().clickable {
                                    // Only the brand id is filled in; the other two
                                    // BrandSalePageArg values are null, and navigateWithCallback
                                    // gets no callback.
                                    RouteMetaFactory.brandSalePageRoute(BrandSalePageArg(item.brand.brandId, null, null))
                                        .navigateWithCallback(requireContext(), null)
                                }.padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * is not registered twice when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A built share content opens the share sheet, as TelreMexFragment does.
        viewModel.shareLinkLiveData.observe(viewLifecycleOwner) { share ->
            share?.share(activity)
        }
    }
}
