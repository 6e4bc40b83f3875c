/*
 * Builds a pull-to-refresh coupon screen from three view and presenter pairs: a key-in code entry,
 * an exchange-zone entry and the coupon collection list. onCreateView builds them through a
 * CouponListModule that is fed from a holder, then stacks the zone entry and the list inside one
 * linear layout. A pull reloads the collection, and the list view reports back through
 * onRefreshed2 to stop the indicator. onResume submits any pending key-in code, tracks the cytero
 * screen and requests VIP display settings for a ValleLorVisibilityObserver on the zone presenter.
 */
package com.torlanix.module.coupon.ui.list

import analyticsres.AnalyticsStrings
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.retrofit.TorlaNixApiClient
import app.promotion.StringRes2
import app.startup3.FlowableTransformers as TransFlowable
import app.coupon.callback.CouponCallback as CouponNavigator
import app.coupon.callback.CouponPreferences
import app.coupon.callback.VipDisplaySettingsMapper
import app.coupon.di.CouponListHolder
import app.coupon.di.CouponListModule
import app.coupon.di.ProductListHolder
import app.coupon.di.couponComponent
import coupon.exchange.ValleLorEntryLayout
import coupon.exchange.ValleLorEntryView
import coupon.exchange.ValleLorPresenterImpl
import coupon.exchange.ValleLorVisibilityObserver
import app.cytero.keyin.CouponKeyinLayout
import app.cytero.keyin.CouponKeyinPresenter
import app.cytero.keyin.TakeCouponPresenter
import app.cytero.keyin.CouponKeyinView
import app.coupon.list2.CouponListPresenterImpl
import app.coupon.list2.CouponListViewContract as CouponListPresenterView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import mx.Preconditions as ComponentPreconditions
import io.reactivex.disposables.Disposable
import app.resources.ResourceProviderHolder
import app.rx.CompositeDisposableHelper

/**
 * Implements the list view's refresh listener and passes itself into the holder as that listener.
 */
open class CouponListFragment : PullToRefreshFragmentV3(), CouponListView.OnCouponListRefreshedListener {
    lateinit var couponListView: CouponKeyinLayout
    lateinit var couponListPresenter: TakeCouponPresenter
    lateinit var couponZoneView: ValleLorEntryLayout
    lateinit var couponZonePresenter: ValleLorPresenterImpl
    lateinit var couponCollectionView: CouponListView
    lateinit var couponCollectionPresenter: CouponListPresenterImpl
    lateinit var couponNavigator: CouponNavigator
    lateinit var outerLayout: LinearLayout
    /**
     * Set in onCreate and read in onCreateView as the holder config, which the module and two of
     * the presenters receive.
     */
    lateinit var listType: LegacyCouponType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The caller must put a LegacyCouponType under this key; a missing arguments bundle or value
        // fails here.
        listType = arguments!!.getSerializable("com.torlanix.module.coupon.ui.list.coupon.type") as LegacyCouponType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View =
            inflater.inflate(CouponLayoutResources.fragment_coupon_list, createRefreshLayout(inflater, container), true)
        setActionBarTitleRes(StringRes2.frontend_common_cytero_zone)
        outerLayout = rootView.findViewById(CouponIds.outer_linear_layout)

        val appComponent = couponComponent
        // The holder gathers the module's inputs. Its single CompositeDisposableHelper is passed
        // to all three presenters, so their subscriptions share one container.
        val holder = CouponListHolder()
        holder.activity = requireActivity()
        holder.enabledConfigFlag = false
        holder.presenter = CompositeDisposableHelper()
        holder.listener = this
        holder.config = listType
        // Each call checks one holder field before the module is built, and all five fields are
        // set just above.
        ComponentPreconditions.checkBuilderRequirement(holder.activity, Activity::class.java)
        ComponentPreconditions.checkBuilderRequirement(holder.enabledConfigFlag, Boolean::class.javaObjectType)
        ComponentPreconditions.checkBuilderRequirement(holder.presenter, CompositeDisposableHelper::class.java)
        ComponentPreconditions.checkBuilderRequirement(
            holder.listener,
            CouponListView.OnCouponListRefreshedListener::class.java
        )
        ComponentPreconditions.checkBuilderRequirement(holder.config, LegacyCouponType::class.java)
        // createCouponService is called once for each presenter below, three calls in all.
        val listModule = CouponListModule(
            appComponent,
            holder.activity,
            holder.enabledConfigFlag,
            holder.presenter,
            holder.listener,
            holder.config
        )

        // The same provider supplies both the stored view and the view contract passed to the
        // presenter, and setPresenter below links the two.
        couponListView = listModule.viewProvider.get() as CouponKeyinLayout
        couponListPresenter = TakeCouponPresenter(
            appComponent.couponServiceFactory2.get() as CouponStatusHelper,
            listModule.viewProvider.get() as CouponKeyinView,
            holder.presenter,
            holder.enabledConfigFlag,
            appComponent.couponPreferencesFactory.get() as CouponPreferences,
            listModule.createCouponService()
        )

        couponZoneView = listModule.presenterProvider.get() as ValleLorEntryLayout
        couponZonePresenter = ValleLorPresenterImpl(
            listModule.presenterProvider.get() as ValleLorEntryView,
            holder.presenter,
            listModule.createCouponService(),
            holder.config
        )

        couponCollectionView = listModule.listProvider.get() as CouponListView
        // The context comes from the shared resource provider, and a null there throws before the
        // list presenter is built.
        val context: Context = ResourceProviderHolder.getInstance().provider.getContext() ?: throw NullPointerException()
        couponCollectionPresenter = CouponListPresenterImpl(
            context,
            appComponent.couponServiceFactory2.get() as CouponStatusHelper,
            listModule.listProvider.get() as CouponListPresenterView,
            holder.presenter,
            appComponent.couponPreferencesFactory.get() as CouponPreferences,
            holder.config,
            listModule.createCouponService()
        )

        couponNavigator = appComponent.listenerProvider.get() as CouponNavigator

        couponListView.setPresenter(couponListPresenter)
        couponZoneView.setPresenter(couponZonePresenter)
        // Index 0 puts the zone entry first in outerLayout, and the collection list is appended
        // after it.
        outerLayout.addView(couponZoneView, 0)
        // The key-in layout is handed to the list view instead of being added to outerLayout
        // directly.
        couponCollectionView.setKeyInView(couponListView)
        couponCollectionView.setPresenter(couponCollectionPresenter)
        // -1 is MATCH_PARENT for both width and height.
        outerLayout.addView(couponCollectionView, LinearLayout.LayoutParams(-1, -1))

        initRefreshLayout()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the zone entry and the list view from this layout when its view is destroyed.
        outerLayout.removeAllViews()
    }

    // The list view reports each finished load (content, empty or retry): the refresh indicator stops.
    override fun onRefreshed2() = onRefreshed()

    override fun onRefresh() {
        // A pull reloads only the collection list; the key-in and zone presenters are not asked to
        // refresh here.
        couponCollectionPresenter.fetchCoupons(false)
    }

    override fun onResume() {
        super.onResume()
        // A code that the key-in presenter holds as pending is submitted once the fragment is
        // resumed.
        if (couponListPresenter.hasPendingCode()) {
            couponListPresenter.submitPendingCode()
        }
        // Only the cytero list records an analytics event on resume.
        if (couponCollectionView.presenter.type == LegacyCouponType.CYTERO) {
            val analyticsEvent = couponCollectionView.context.getString(AnalyticsStrings.ga_shop_cytero_list)
            couponCollectionView.analytics.trackScreen(analyticsEvent)
        } else {
            // Other list types are read but not tracked
            couponCollectionView.presenter.type
        }
        couponCollectionView.presenter.onResume()
        // The shop id from ConfigManager is the argument sent to getVIPMemberDisplaySettings.
        val memberId = ConfigManager.getShopId()
        // The stream goes through the shared transformers and is mapped by
        // VipDisplaySettingsMapper. single then takes one item, and it emits an empty
        // VIPMemberDisplaySettingsData if the stream completes without an item.
        val single = TransFlowable.transform(TorlaNixApiClient.getInstance().cdnService.getVIPMemberDisplaySettings(memberId))
                .map(VipDisplaySettingsMapper)
                .single(VIPMemberDisplaySettingsData())
        val observer = ValleLorVisibilityObserver(couponZonePresenter)
        val exchangeVisibilityObserver = single.subscribeWith(observer) as Disposable
        // Each resume adds one more subscription to the zone presenter's disposable container.
        couponZonePresenter.mCompositeDisposableHelper.add(exchangeVisibilityObserver)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the presenter's onResume call in onResume.
        couponCollectionView.presenter.onStop()
    }
}
