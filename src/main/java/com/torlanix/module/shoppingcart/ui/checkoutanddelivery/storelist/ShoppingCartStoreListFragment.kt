/*
 * Shows a paged list of pickup stores fetched from ShoppingCartApi. onAttach reads the list type,
 * and onCreateView builds the RecyclerView with a StoreInfoAdapter and a load-more scroll
 * listener. onResume requests the first page of 50 only while the adapter is empty, and onLoadMore
 * appends the next page, using the current item count as the offset. Each response is wrapped as
 * LocationResultWrapper rows, put into the adapter's items and redrawn with notifyDataSetChanged.
 * Every subscription goes into one shared disposables holder, which onStop clears, so requests
 * still pending at that point never update the views.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import app.text.LoadMoreScrollListener
import common.applyDefaultTransformer
import app.storelist.StoreInfoAdapter
import app.location2.LocationResultWrapper
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds

import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup

import shoppingcart.api.ShoppingCartApi

class ShoppingCartStoreListFragment : ActionBarFragment(), LoadMoreScrollListener.LoadMoreListener {

    /**
     * Holds the initial-load and load-more subscriptions; it is cleared in onStop.
     */
    val disposables = CompositeDisposableHelper()
    /**
     * Stays All until onAttach reads the argument, and its value is sent as the type parameter of
     * every request.
     */
    var storeListType = ShoppingCartStoreListType.All
    lateinit var mProgressBar: ProgressBar
    lateinit var mShoppingCartStoreListAdapter: StoreInfoAdapter
    lateinit var mRecyclerview: RecyclerView
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Action Bar
        setActionBarTitleRes(StringResourceIds.shoppingcart_store_list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both missing arguments and a value that is not a ShoppingCartStoreListType fall back to
        // All.
        storeListType = this.arguments?.let {
            (it.getSerializable(STORE_LIST_TYPE_ARGUMENT) as? ShoppingCartStoreListType)
                ?: ShoppingCartStoreListType.All
        } ?: ShoppingCartStoreListType.All
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // to the returned view.
        val view = inflater.inflate(LayoutRes2.shoppingcart_storelist, null)
        this.mProgressBar = view.findViewById(IdResources.shoppingcart_storelist_progressbar)
        this.mRecyclerview = view.findViewById(IdResources.shoppingcart_storelist_recyclerview)

        this.mRecyclerview.layoutManager = LinearLayoutManager(this.context)
        this.mShoppingCartStoreListAdapter = StoreInfoAdapter()
        this.mRecyclerview.adapter = this.mShoppingCartStoreListAdapter
        // Scrolling near the end calls back into this fragment's onLoadMore.
        this.mRecyclerview.addOnScrollListener(LoadMoreScrollListener(this, null))

        return view
    }

    override fun onResume() {
        super.onResume()
        // Rows that are already loaded survive stop and resume without a refetch. If onStop
        // cleared the first request before it answered, the items are still empty and the next
        // resume fetches again.
        if (mShoppingCartStoreListAdapter.items.size == 0) {
            mProgressBar.visibility = View.VISIBLE
            // The request starts at offset 0, asks for 50 entries, passes an empty string and
            // sends the selected type's integer.
            disposables.add(
                ShoppingCartApi.getApiService()
                    .getShoppingCartLocationList(
                        AppConfig.shopId,
                        0,
                        50,
                        "",
                        storeListType.value
                    )
                    .compose(applyDefaultTransformer())
                    .subscribeWith(
                        SubscriberFactory.createActionSubscriber { result: LocationListForPickup? ->
                            mProgressBar.visibility = View.GONE
                            // The progress bar is hidden before the result is checked, so it
                            // disappears even when no stores are added.
                            val storeList = arrayListOf<LocationResultWrapper>()
                            // Stores are copied only when returnCode equals "API0001". A null
                            // result or any other code yields an empty list.
                            if (result?.returnCode == "API0001") {
                                result.locationListForPickUpData?.locationLists
                                    ?.forEach { store ->
                                        storeList.add(LocationResultWrapper(store))
                                    }
                            }
                            // Assigns a new list rather than appending, so this first page
                            // replaces whatever the adapter held.
                            mShoppingCartStoreListAdapter.items = storeList
                            mShoppingCartStoreListAdapter.notifyDataSetChanged()
                        },
                    ),
            )
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * The offset is the number of rows already shown. After a first page of 50, this call asks for
     * entries from offset 50, up to 50 more. No progress bar is shown here.
     */
    override fun onLoadMore() {
        val disposable = ShoppingCartApi.getApiService()
            .getShoppingCartLocationList(
                AppConfig.shopId, mShoppingCartStoreListAdapter.items.size, 50, "",
                storeListType.value
            )
            .compose(applyDefaultTransformer())
            .subscribeWith(
                SubscriberFactory
                    .createActionSubscriber { result: LocationListForPickup? ->
                        val storeList = arrayListOf<LocationResultWrapper>()
                        if (result?.returnCode == "API0001") {
                            result.locationListForPickUpData?.locationLists
                                ?.forEach { store ->
                                    storeList.add(LocationResultWrapper(store))
                                }
                        }
                        // Appends to the existing list; a response with any other return code adds
                        // nothing but still triggers a redraw.
                        mShoppingCartStoreListAdapter.items.addAll(storeList)
                        mShoppingCartStoreListAdapter.notifyDataSetChanged()
                    },
            )
        disposables.add(disposable)
    }

    companion object {
        /**
         * The argument key under which ShoppingCartStoreListActivity stores the serialized list
         * type.
         */
        const val STORE_LIST_TYPE_ARGUMENT = "ShoppingCartStoreListFragment.StoreListType"
    }
}
