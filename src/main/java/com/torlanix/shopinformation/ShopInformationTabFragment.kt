package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import api.WebApiClient
import apiinit.unwrapBody
import app.promotion.StringRes2
import app.rx.ErrorHandler
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import shopinfo.ShopInformationFlowFactory
import shopinfo.ShopInformationTabSubscriber

/**
 * The shop information page: one tab per enabled section (shop intro, shopping info, customer
 * service), built by ShopInformationTabSubscriber once the shop's information has loaded. The
 * argument "shop_information_default_tab" picks the tab shown first.
 */
class ShopInformationTabFragment : ActionBarFragment() {

    /** The views exist between onCreateView and onDestroyView; before and after they are null. */
    private var root: LinearLayout? = null

    // Read at each access, so they follow the current view after the view is rebuilt.
    val tabLayout: Lazy<TabLayout?> get() = lazyOf(root?.getChildAt(0) as? TabLayout)
    val viewPager: Lazy<ViewPager?> get() = lazyOf(root?.getChildAt(1) as? ViewPager)
    val progressBar: Lazy<ProgressBar?> get() = lazyOf(root?.getChildAt(2) as? ProgressBar)

    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Built in code: the tab strip, the pager (which needs an id for its fragment adapter)
        // and the progress bar shown until the tabs are built.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TabLayout(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(ViewPager(context).apply { id = View.generateViewId() }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(ProgressBar(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }.also { root = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(StringRes2.shop_information))
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val shopInformation = WebApiClient.webApiService
                    .getShopInformation(ConfigManager.getShopId(), AppConfig.appVersionName)
                    .unwrapBody()
                // The multi-language summary is fetched next; the subscriber then builds the tabs.
                disposable = ShopInformationFlowFactory(shopInformation)
                    .subscribeWith(ShopInformationTabSubscriber(this@ShopInformationTabFragment))
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
                progressBar.value?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
        root = null
    }
}
