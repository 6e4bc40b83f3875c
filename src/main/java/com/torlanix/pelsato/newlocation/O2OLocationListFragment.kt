/*
 * Shows a pull-to-refresh, paged list of store locations, loaded through O2OLocationListViewModel
 * and drawn by StoreLocationAdapter. Results flow from the view model's storeListResult LiveData
 * into the adapter, while pull-to-refresh, load-more scrolling and the first location fix from
 * LocationTracker each start a new request. Location permission and the device location service
 * are checked on resume: missing permission starts a request, and a disabled service shows a
 * snackbar or, from the map menu item, a settings dialog. Layout, menu, analytics and elevation
 * differ when the fragment is nested in a parent fragment versus shown on its own.
 */
package com.torlanix.pelsato.newlocation

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.camera.extensions.PaymentResultAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.area.CityAreaManager
import app.resource.ids.ColorRes2
import baseresources.CommonResources
import app.coupon5.ClickDispatcher
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.utils.AppNavigator
import app.binding2.CoordinatorListBinding
import brivanor.cardmanager.handlers.ViewClickListener
import app.image.ToastHelper
import io.reactivex.subjects.ReplaySubject
import java.util.ArrayList
import app.location.LatLng2
import app.location.LocationListener
import app.location.LocationTracker
import app.location.PermissionHelper
import app.o2o.location.O2OLocationListViewModel
import app.o2o.location.LocationSettingsClickListener
import app.o2o.location.LocationScope as LocationTitleType
import app.o2o.location.MapOpenClickListener
import com.tbruyelle.rxpermissions2.RxPermissions
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.startup3.MenuIds
import app.promotion.StringRes2
import app.text.LoadMoreScrollListener
import app.shopmain.applyTheme
import app.shopmain.SnackbarResult
import app.shopmain.SnackbarSubscriber
import app.salepage3.ElevationLevel
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors

class O2OLocationListFragment : PullToRefreshFragmentV3(),
        LoadMoreScrollListener.LoadMoreListener, SnackbarSubscriber {

    /**
     * Created in onViewCreated with an empty list. Its locations list is the single source for
     * paging offsets, the map menu item and the empty check.
     */
    lateinit var adapter: StoreLocationAdapter
    /**
     * Assigned in onViewCreated, so onPause, onRefresh and checkLocationPermission rely on the
     * view having been created first.
     */
    lateinit var locationManagerV2: LocationTracker
    /**
     * Created in onCreateView and reset after every non-empty result so the next scroll to the end
     * can fire onLoadMore again.
     */
    lateinit var onScrollListener: LoadMoreScrollListener

    val viewModel: O2OLocationListViewModel by viewModels()

    /**
     * Re-read on every access through requireContext, so it throws if read while the fragment is
     * detached.
     */
    val isLocationServiceEnabled: Boolean
        get() {
            val context = requireContext()
            return ToastHelper.isLocationEnabled(context)
        }
    lateinit var permissionHelper: PermissionHelper
    /**
     * Makes the first onResume run the permission check only once per fragment instance.
     */
    var permissionChecked: Boolean = false
    /**
     * When set, the next onResume clears it and checks permission again.
     */
    var permissionRetryPending: Boolean = false

    /**
     * Holds the view binding between onCreateView and onDestroy; the code uses it with !! and
     * assumes it is non-null in between.
     */
    var binding: CoordinatorListBinding? = null
    /**
     * Kept so onPause can dismiss it and onResume can show it again.
     */
    var snackbar: Snackbar? = null
    @JvmField var snackbarSubject: ReplaySubject<SnackbarResult>? = null

    override fun getActionBarLevel(): ElevationLevel {
        // Only a standalone fragment flattens the action bar to LevelZero; a nested one leaves the
        // parent's elevation as it is.
        return if (parentFragment == null) ElevationLevel.LevelZero else ElevationLevel.DontChange
    }

    /**
     * Anchors the snackbar: it uses the parent fragment's view when nested and attached, otherwise
     * this fragment's own view, which may still be null.
     */
    val findHostView: View?
        get() {
            val hostView: View?

            hostView = if (parentFragment != null && parentFragment!!.view != null) {
                parentFragment!!.view
            } else {
                view
            }

            return hostView
        }

    @Suppress("ConvertCallableReferenceToLambda", "RedundantCompanionReference")
    fun checkLocationPermission() {
        // With permission granted, updates start first, so onLocation can load nearby stores even
        // if the service warning is shown.
        if (locationManagerV2.hasLocationPermission()) {
            locationManagerV2.startLocationUpdates()

            if (!isLocationServiceEnabled) {
                val pageShownRegistry = PageShownRegistry.getInstance()

                //GPS未開啟提示dialog只進行一次
                val pageShownSet = pageShownRegistry.shownPages[javaClass.simpleName]

                // The snackbar is built only while the registry entry for this class's simple name
                // is missing or false.
                if (pageShownSet == null || !pageShownSet) {
                    val hostView = findHostView

                    // With no host view, no new snackbar is created, and the lines below only act
                    // on one kept from earlier.
                    if (hostView != null) {
                        snackbar = Snackbar
                                .make(hostView, resources.getString(StringRes2.gps_service_alert_message2),
                                        Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(StringRes2.ok), ClickDispatcher(this, 2))
                                .addCallback(FragmentShownCallback(this))
                    }

                    snackbar?.let { it.applyTheme() }
                    snackbar?.show()
                }
            }
        } else {
            // Without permission, no updates start here; the request result goes to
            // LocationPermissionListener.
            val activity = activity
            permissionHelper!!.requestPermissions(activity, LocationPermissionListener(this),
                    *PermissionHelper.locationPermissions
            )
        }
    }

    @Suppress("ConvertCallableReferenceToLambda", "RedundantCompanionReference")
    override fun onLoadMore() {
        val viewModel = viewModel
        // The current row count is the paging offset: with 20 rows loaded, the next page is
        // requested from offset 20.
        val o2OCurrentShopSize = adapter!!.locations.size
        val listMode = viewModel.listMode

        // Mode 2 pages by area and mode 1 by city; any other mode, including 0, loads nothing
        // more.
        if (listMode == 2) {
            viewModel.loadStoreListByArea(o2OCurrentShopSize, true, false)
        } else if (listMode == 1) {
            viewModel.loadStoreListByCity(o2OCurrentShopSize, true, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Falls back to ConfigManager.shopId both when there are no arguments and when the key is
        // absent.
        viewModel.shopId = arguments?.getInt("com.torlanix.pelsato.shoplist.ShopId", ConfigManager.shopId) ?: ConfigManager.shopId
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Only a standalone fragment adds the map icon, tinted with the theme's navigation icon
        // color or the default sub-theme color.
        if (parentFragment == null) {
            inflater.inflate(MenuIds.new_o2o_map_menu, menu)
            val item = menu.findItem(IdResources.new_o2o_menu_item)

            @DrawableRes
            val mapResId = CommonResources.ico_map_pin

            item.icon = createStateIconDrawable(requireContext(), mapResId, null, null, 0,
                    ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(),
                            ColorRes2.default_sub_theme_color), 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutIds.o2o_newlocation_recycleview_layout, container, false)
        val binding = CoordinatorListBinding.bind(rootView)

        this.binding = binding
        binding.contentLayout
                .viewTreeObserver
                .addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            // Removes itself on the first pre-draw and returns true so that frame
                            // still draws; left registered, it would run before every frame.
                            override fun onPreDraw(): Boolean {
                                this@O2OLocationListFragment.binding!!
                                        .contentLayout
                                        .viewTreeObserver
                                        .removeOnPreDrawListener(this)
                                return true
                            }
                        }
                )

        this.binding!!.listView.layoutManager = LinearLayoutManager(activity)
        onScrollListener = LoadMoreScrollListener(this, null)
        this.binding!!.listView.addOnScrollListener(onScrollListener)

        // refreshLayout must be set before initRefreshLayout so the base class wires refresh to
        // this layout.
        refreshLayout = this.binding!!.refreshLayout

        initRefreshLayout()

        if (parentFragment == null) {
            ElevationLevel.elevate(this.binding!!.contentLayout,
                    ElevationLevel.LevelOne)
        }

        return this.binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared list held by the CityAreaManager singleton whenever this view goes
        // away.
        CityAreaManager.getInstance().mArrayList.clear()
        snackbar?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            IdResources.new_o2o_menu_item -> {
                // With no stores loaded the item is consumed and does nothing.
                if (adapter!!.locations.size == 0) {
                    return true
                }

                val context = requireContext()

                // isNormal is true only when Google Play services reports SUCCESS; it decides
                // whether the custom map can open.
                val isNormal: Boolean = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

                // With location services off, a dialog comes first and its cancel button gets
                // isNormal. With services on but Play services missing, nothing opens, yet the
                // click is still consumed.
                if (!isLocationServiceEnabled) {
                    showLocationSettingsDialog(
                            MapOpenClickListener(isNormal, this)
                    )
                } else if (isNormal) {
                    AppNavigator.openCustomMap(activity,
                            adapter!!.locations, CustomMapFragment.ShopType.SHOP_TYPE_LIST.description)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onPause() {
        super.onPause()
        locationManagerV2.stopLocationUpdates()

        if (snackbar != null)
            snackbar!!.dismiss()
    }

    override fun onRefresh() {
        val viewModel = viewModel
        // A refresh reloads both the header data and the stores, using the last fix or else the
        // stored location.
        viewModel.fetchShowerData(true)

        val viewModel1 = viewModel
        val latLng = locationManagerV2.lastLocation
                ?: locationManagerV2.storeLazy.value.getLocation()

        viewModel1.loadStoresForLocation(true, latLng)
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().trackView(getString(CommonResources.fa_store_list), null, null)
        }

        // Both checks may run in one resume if a retry is pending on the first resume.
        if (!permissionChecked) {
            permissionChecked = true
            checkLocationPermission()
        }
        if (permissionRetryPending) {
            permissionRetryPending = false
            checkLocationPermission()
        }

        // Shows again a snackbar that onPause dismissed.
        if (snackbar != null)
            snackbar!!.show()
    }

    override fun onStart() {
        super.onStart()
        if (parentFragment == null) {
            trackPage(getString(CommonResources.ga_screen_name_o2o_location_list))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The permission helper must exist before the tracker, which takes it as a dependency.
        permissionHelper = PermissionHelper(RxPermissions(this))
        locationManagerV2 = LocationTracker(permissionHelper, object : LocationListener {
            override fun onLocation(location: LatLng2) {
                // A fix loads nearby stores only when no region is chosen and the list mode is 0.
                // Updates stop after the first fix either way.
                if (viewModel.regionId == 0
                        && viewModel.listMode == 0) {
                    viewModel.loadStoresForLocation(false, location)
                }

                locationManagerV2.stopLocationUpdates()
            }
        })

        val context = requireContext()
        val itemClickListener = PaymentResultAdapter(this)
        adapter = StoreLocationAdapter()
        adapter.context = context
        adapter.locations = ArrayList()
        adapter.itemListener = itemClickListener
        binding!!.listView.adapter = adapter

        viewModel.storeListResult.observe(viewLifecycleOwner) { result ->
            if (result.isPullToRefresh) {
                stopRefreshing()
            }

            val shopList = result.shopList

            // A non-empty result replaces the whole list, or is appended when it is a load-more
            // page, and resets the load-more listener; paging counts from the current row count.
            if (!shopList.isNullOrEmpty()) {
                // 清掉之前資料
                if (!result.isLoadMore) adapter.locations.clear()
                onScrollListener.reset()
                binding!!.emptyView.hide()

                // Rows are editable only for unfiltered results while permission is granted and
                // the location service is on.
                adapter.isEditable = result.isNonFiltered && locationManagerV2.hasLocationPermission() && isLocationServiceEnabled
                adapter.locations.addAll(shopList)
                adapter.notifyDataSetChanged()
            } else if (result.isNonFiltered && !result.isLoadMore) {
                // 完全沒有資料，大感嘆號載入
                if (parentFragment == null) {
                    binding!!.emptyView.centerContent()
                } else {
                    // Nested, the empty image sits 100 from the top; standalone, it is centered.
                    binding!!.emptyView.setMarginTopWithGravityTop(100)
                }

                binding!!.emptyView.setEmptyImage(DrawableResources.no_location)
                binding!!.emptyView.visibility = View.VISIBLE
            }

            // Header title depends on how the list is filtered
            val left: String? = when (result.leftTitle) {
                LocationTitleType.AllLocation -> {
                    context?.getString(StringRes2.o2o_newlocation_header_left)
                }
                LocationTitleType.OverSea -> {
                    context?.getString(StringRes2.o2o_newlocation_footer_oversea)
                }
                LocationTitleType.City -> {
                    shopList?.firstOrNull()?.cityName
                }
                LocationTitleType.Area -> {
                    val cityName = shopList?.firstOrNull()?.cityName
                    val areaName = shopList?.firstOrNull()?.areaName
                    // The city and area names are joined with no separator, so "A" and "B" give
                    // "AB". The check below keeps a literal "null" out of the title.
                    val cityAndArea = "$cityName$areaName"
                    if (!cityName.isNullOrEmpty() && !areaName.isNullOrEmpty()) cityAndArea else null
                }
                else -> null
            }

            // A null title leaves the previous header text in place.
            left?.let {
                binding!!.titleText.text = left
            }
        }

        viewModel.selectedLocation.observe(viewLifecycleOwner) {
            // Each selection the view model publishes becomes the adapter's listener.
            adapter.listener = it
        }

        val latLng = locationManagerV2.lastLocation
                ?: locationManagerV2.storeLazy.value.getLocation()

        // 如果沒有資料就重新刷資料
        if (adapter!!.locations.size == 0) {
            viewModel.fetchShowerData(true)
            viewModel.loadStoresForLocation(false, latLng)

            binding!!.contentLayout.setOnClickListener(ViewClickListener(2, this, latLng))
        }

        if (parentFragment == null && arguments != null) {
            setActionBarTitleRes(StringRes2.actionbar_title_physicalstore_info)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back; only enable or cancel
     * closes it.
     */
    fun showLocationSettingsDialog(cancelListener: MapOpenClickListener) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(StringRes2.gps_service_alert_title)
                .setMessage(requireContext().getString(StringRes2.gps_service_alert_message, getString(CommonResources.app_name)))
                .setPositiveButton(requireContext().getString(StringRes2.enable_rightnow), LocationSettingsClickListener(this))
                .setNegativeButton(requireContext().getString(StringRes2.cancel), cancelListener)
                .setCancelable(false)
                .show()
    }

    override fun setSnackbarSubject(observable: ReplaySubject<SnackbarResult>) {
        snackbarSubject = observable
    }

    /**
     * Sends snackbar visibility changes into snackbarSubject: true when shown, false when
     * dismissed. It does nothing until setSnackbarSubject has been called.
     */
    open class SnackbarEventCallback(private val owner: O2OLocationListFragment) : Snackbar.Callback() {

        final override fun onDismissed(snackbar: Snackbar, event: Int) {
            if (owner.snackbarSubject != null)
                owner.snackbarSubject!!.onNext(SnackbarResult(snackbar, false))
        }

        override fun onShown(snackbar: Snackbar) {
            if (owner.snackbarSubject != null)
                owner.snackbarSubject!!.onNext(SnackbarResult(snackbar, true))
        }
    }
}
