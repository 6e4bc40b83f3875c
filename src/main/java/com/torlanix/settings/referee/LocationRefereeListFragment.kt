/*
 * Shows a list of locations for choosing a referee, loaded from the web API by shop id, and lets
 * the user filter them by name or see them ordered by distance from the device. onCreateView
 * builds the location tracker and views, then onActivityCreated installs the adapter, starts the
 * load and checks location permission. Each location fix re-sorts the list with two section
 * headers and stops updates until the next resume. Tapping a location either opens an employee
 * list or confirms a binding, whose server result RefereeInsertObserver turns into a toast, a
 * dialog or a return to the main screen. Snackbar callbacks move the list up by the snackbar's
 * height while it is visible.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import api2.ApiReturnCode
import app.startup3.AppContextHolder
import app.startup3.FlowableTransformers
import app.R
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.pelsato.newlocation.PageShownRegistry
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AppNavigator
import common.R as R2
import brivanor.setting.ModeClickListener
import app.image.ToastHelper
import java.util.Collections
import java.util.Locale
import app.location.LatLng2
import app.location.LocationListener
import app.location.LocationTracker
import app.location.PermissionHelper
import app.navigation2.ContentFragmentNavigation
import app.notify.settings.NotifyEmailSettings
import referee.location.DistanceComparator
import referee.location.InsertRefereeClickListener
import referee.location.LocationPermissionCallback
import referee.location.RefreshAdapterClickListener
import referee.location.SaveLocationClickListener
import referee.location.ScrollToPositionRunnable
import app.routeargs.RouteArgsLazy
import app.rx.ResultObserver
import com.tbruyelle.rxpermissions2.RxPermissions
import app.shopmain.applyTheme
import util.StringUtils
import text.styled.PlainText
import text.styled.SizedText
import text.styled.SuffixText
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors

/**
 * The fragment is its own item-click and pull-to-refresh listener; pulling to refresh simply
 * reloads the whole list.
 */
class LocationRefereeListFragment : RetrofitActionBarListFragment(), AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key under which PageShownRegistry records, for this screen, that the GPS alert or rationale
     * snackbar has been shown.
     */
    val fragmentName = "LocationRefereeListFragment"

    /**
     * Assigned in onCreateView, so any call that uses it must come after the view is created.
     */
    lateinit var mPermissionHelper: PermissionHelper

    var searchMenuItem: MenuItem? = null

    var progressBar: ProgressBar? = null

    lateinit var mAdapter: RefereeLocationListAdapter

    /**
     * Holds the last binding result handed to RefereeInsertObserver; its return code decides which
     * branch runs.
     */
    var refereeInsert: RefereeInsert? = null

    /**
     * Built in onCreateView and dereferenced with !! in the lifecycle methods, so those must not
     * run before the view exists.
     */
    var locationManager: LocationTracker? = null

    lateinit var settings: NotifyEmailSettings

    var emptyText: TextView? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Set to the tapped row just before the binding confirmation dialog opens.
     */
    var selectedPosition: Int = 0

    /**
     * Updated on every keystroke in the search field.
     */
    var searchText: String = ""

    /**
     * Master list of loaded locations; the sorting and filtering code builds new lists from it and
     * leaves it unchanged.
     */
    val locations = ArrayList<RefereeLocationListInfo>()

    /**
     * Fails with IllegalStateException on first access if the fragment was created without
     * arguments.
     */
    val argsLazy by RouteArgsLazy(LocationRefereeListFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    val locationAlertCallback = LocationAlertShownCallback()

    val gpsAlertCallback = GpsAlertShownCallback()

    /**
     * With permission granted it starts updates and, only when device location is off and no GPS
     * alert was recorded for this screen, shows an indefinite snackbar whose OK asks for
     * permission again; without permission it asks straight away.
     */
    fun checkLocationPermission() {
        if (this.locationManager!!.hasLocationPermission()) {
            this.locationManager!!.startLocationUpdates()

            val context = this.context
            // A null context counts as location off, so the snackbar path is taken.
            val isGpsOn = context != null && ToastHelper.isLocationEnabled(context)
            if (isGpsOn) {
                return
            }

            val pageShownRegistry = PageShownRegistry.getInstance()
            val isGpsAlertShown = pageShownRegistry.isGpsAlertShown(fragmentName)
            if (isGpsAlertShown) {
                return
            }

            val snackbar = Snackbar.make(
                requireView(),
                getString(R.string.gps_service_alert_message2).format(getString(R2.string.app_name)),
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(getString(R.string.ok)) {
                    // The action can run long after the snackbar appeared, so it does nothing if
                    // no tracker exists.
                    if (this.locationManager == null) {
                        return@setAction
                    }

                    this.mPermissionHelper.requestPermissions(
                        this.requireActivity(),
                        LocationPermissionCallback(this),
                        *PermissionHelper.locationPermissions
                    )
                }
                .addCallback(this.gpsAlertCallback)
            snackbar.applyTheme()
            snackbar.show()
        } else {
            this.mPermissionHelper.requestPermissions(
                this.requireActivity(),
                LocationPermissionCallback(this),
                *PermissionHelper.locationPermissions
            )
        }
    }

    @SuppressWarnings("KotlinConstantConditions")
    fun sortAndShowLocations() {
        val sortedLocationList = sortByDistance(this.locations)

        val headerFitNear = RefereeLocationListInfo(this.getString(R.string.referee_location_list_open))
        val headerNean = RefereeLocationListInfo(this.getString(R.string.referee_location_all_list))

        // 將地點指定放在第1個，所有地點指定放在第3個
        sortedLocationList.add(0, headerFitNear)
        // With one location or none the list stays at most [open header, A], so the second header
        // is left out.
        if (sortedLocationList.size > 2) {
            sortedLocationList.add(2, headerNean)
        }

        this.mAdapter.apply {
            this.items = sortedLocationList
            this.mode = RefereeLocationListAdapter.LocationListMode.Nearest
            this.notifyDataSetChanged()
        }

        // The loading spinner stays visible until a sorted list is shown or a binding result
        // arrives.
        this.progressBar!!.visibility = View.GONE
    }

    /**
     * The given locations nearest first; those without coordinates follow in their loaded order.
     */
    internal fun sortByDistance(locations: List<RefereeLocationListInfo>): ArrayList<RefereeLocationListInfo> {
        // Falls back to the location kept in the tracker's store when no fresh fix is available.
        val lastLocation = this.locationManager!!.lastLocation
            ?: this.locationManager!!.storeLazy.value.getLocation()

        val comparator = DistanceComparator()
        // Reuses the comparator's origin object if it already has one and only fills in the
        // coordinates.
        if (comparator.origin == null) {
            comparator.origin = DistanceComparator.Coordinates()
        }
        comparator.origin!!.apply {
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
        }
        val sortedLocationList = ArrayList<RefereeLocationListInfo>()
        val emptyLatLngList = ArrayList<RefereeLocationListInfo>()
        for (location in locations) {
            // A null or empty value in either coordinate keeps the entry out of the distance sort.
            if (location.Latitude.isNullOrEmpty() || location.Longitude.isNullOrEmpty()) {
                emptyLatLngList.add(location)
            } else {
                sortedLocationList.add(location)
            }
        }
        // Collections.sort is stable, so entries at equal distance keep their loaded order.
        Collections.sort(sortedLocationList, comparator)

        // Put emptyLatLngList at the end of locationList.
        sortedLocationList.addAll(emptyLatLngList)
        return sortedLocationList
    }

    /**
     * Shows the spinner, fetches the list for the configured shop id, and hands the result to
     * LocationRefereeListObserver together with a lambda that stops the pull-to-refresh animation.
     */
    fun loadLocationList() {
        this.progressBar!!.visibility = View.VISIBLE

        val i = ConfigManager.getShopId()

        // Keeping the subscription in disposables ties it to the fragment's disposable container
        // rather than leaving it running on its own.
        this.disposables.add(
            FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance
                    .webApiService
                    .getAppRefereeLocationList(i)
            )
                .subscribeWith(LocationRefereeListObserver({ swipeRefreshLayout?.isRefreshing = false }, this))
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = activity
        // The adapter starts in All mode with an empty list so the list view has something to draw
        // before the request returns.
        this.mAdapter = RefereeLocationListAdapter().apply {
            mode = RefereeLocationListAdapter.LocationListMode.All
            inflater = LayoutInflater.from(context)
            items = ArrayList()
        }
        this.listAdapter = this.mAdapter
        this.listView.onItemClickListener = this

        // The adapter must exist before loading and the permission check, since their results
        // write into it.
        this.loadLocationList()
        this.checkLocationPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Either of these two request codes re-runs the whole permission and GPS check when the
        // user comes back.
        if (requestCode == 998 || requestCode == 999) {
            this.checkLocationPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated with the activity's inflater, not the one passed in.
        requireActivity().menuInflater.inflate(R.menu.referee_menu, menu)
        this.searchMenuItem = menu.findItem(R.id.referee_search)
        val searchIcon = createStateIconDrawable(
            this.context,
            R2.string.ico_search,
            null,
            null,
            0,
            ThemeColorManager.getInstance()
                .getSubThemeColorRes(
                    ThemeColors.getSubThemeColor(),
                    R2.color.default_sub_theme_color
                ),
            0
        )
        // The icon is drawn from an icon-font string in the theme's sub color.
        this.searchMenuItem?.icon = searchIcon

        (this.searchMenuItem?.actionView as SearchView).apply {
            this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    searchText = newText
                    // Filtering while typing waits until locations have loaded, while submit
                    // always filters.
                    if (locations.size != 0) {
                        filterLocations(this@LocationRefereeListFragment, searchText)
                    }
                    // Returning false leaves SearchView's default handling in place for both
                    // events.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    filterLocations(this@LocationRefereeListFragment, query)
                    return false
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.referee_specify, container, false)

        // One RxPermissions-backed helper serves both the tracker and the explicit permission
        // requests.
        val permissionHelper = PermissionHelper(RxPermissions(this))
        this.mPermissionHelper = permissionHelper
        this.locationManager = LocationTracker(
            permissionHelper,
            object : LocationListener {
                // Each fix sorts the list once and stops updates; onResume starts them again.
                override fun onLocation(location: LatLng2) {
                    sortAndShowLocations()
                    locationManager!!.stopLocationUpdates()
                }
            }
        )

        this.settings = NotifyEmailSettings(this.context)
        this.progressBar = rootView.findViewById(R.id.progressbar)
        this.emptyText = rootView.findViewById(R.id.hide_Text)
        this.swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.ptr_layout).apply {
            this.setOnRefreshListener(this@LocationRefereeListFragment)
            this.setColorSchemeColors(
                ThemeColorManager.getInstance()
                    .getBlack20Color(
                        this.context.resources.getColor(R2.color.bg_common_pullrefresh)
                    )
            )
        }

        // Change title text if applicable
        var title = ConfigManager.getReferrerCode()
        if (StringUtils.isBlank(title)) {
            title = requireActivity().getString(R.string.actionbar_title_specify_referee)
        }
        this.setActionBarTitle(title)

        return rootView
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Taps on an empty list or on rows whose adapter id is 0 are ignored.
        if (this.mAdapter.items.size == 0 || this.mAdapter.getItemId(position) == 0L) {
            return
        }

        val locationId = this.mAdapter.getItemId(position).toInt()
        val name = this.mAdapter.items[position].Name

        // In worker mode the chosen location's id and name go in the extras of the employee list
        // screen; otherwise a confirmation dialog asks before binding.
        if (this.argsLazy.isShowWorker) {
            val activity = activity
            val bundle = Bundle().apply {
                putInt("com.torlanix.location.id", locationId)
                putString("com.torlanix.location.name", name)
            }
            val navigation = ContentFragmentNavigation.of(RefereeEmployeeListFragment::class.java)
            navigation.extras = bundle
            navigation.navigate(activity)
        } else {
            this.selectedPosition = position

            // The dialog cannot be cancelled, so the user must choose OK, which binds the
            // location, or the negative button.
            AlertDialog.Builder(this.activity)
                .setTitle(R.string.referee_notice_dialog_title_onlystore)
                .setMessage(
                    SuffixText(
                        AppContextHolder.appContext.getString(R.string.referee_notice_dialog_content_test),
                        SizedText(
                            PlainText("$name${getString(R.string.nextline)}${getString(R.string.nextline)}"),
                            20
                        )
                    )
                        .build()
                )
                .setPositiveButton(R.string.ok, InsertRefereeClickListener(this, locationId))
                .setNegativeButton(R.string.referee_notice_dialog_reduce, RefreshAdapterClickListener(this))
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Stops location updates and closes the search field so neither keeps running while the screen
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        this.locationManager!!.stopLocationUpdates()

        this.searchMenuItem?.collapseActionView()
    }

    override fun onRefresh() {
        this.loadLocationList()
    }

    override fun onResume() {
        super.onResume()
        this.locationManager!!.startLocationUpdates()
    }

    /**
     * Handles the result of binding a referee location, reporting it back through the fragment it
     * was given.
     */
    class RefereeInsertObserver(val fragment: LocationRefereeListFragment): ResultObserver<Any?>() {

        /**
         * The result is cast to RefereeInsert; a return code that matches none of the four
         * branches only hides the spinner.
         */
        override fun onNext(result: Any?) {
            result as RefereeInsert?

            this.fragment.let {
                it.progressBar!!.visibility = View.GONE

                it.refereeInsert = result

                // On success it shows a toast, saves the store name and, when present, the referee
                // name, then finishes the activity and opens the main screen.
                if (ApiReturnCode.API0001.toString() == it.refereeInsert?.returnCode) {
                    it.context?.let { context ->
                        val message = it.getString(R.string.referee_binding_succeed_title)
                        ToastHelper.showToast(context, message)
                    }
                    it.settings.setNewRefereeStore(it.refereeInsert?.data?.locationName)
                    if (it.refereeInsert?.data?.name != null) {
                        it.settings.setNewRefereeName(it.refereeInsert?.data?.name)
                    }
                    it.activity!!.finish()
                    AppNavigator.startMainActivity(it.activity)
                } else if (ApiReturnCode.API0002.toString() == it.refereeInsert?.returnCode) {
                    // A missing server message becomes an empty dialog message.
                    showBindingFailedDialog(it, it.refereeInsert?.message ?: "")
                } else if (ApiReturnCode.API2001.toString() == it.refereeInsert?.returnCode) {
                    val message = it.refereeInsert?.message ?: ""
                    AlertDialog.Builder(it.activity)
                        .setTitle(R.string.referee_dialog_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, SaveLocationClickListener(it))
                        .setCancelable(false)
                        .show()
                } else if (ApiReturnCode.API2002.toString() == it.refereeInsert?.returnCode) {
                    it.activity!!.finish()
                    AppNavigator.startMainActivity(it.activity)
                }
            }
        }

        /**
         * Any failure shows the same failed dialog with a generic busy message.
         */
        override fun onError(e: Throwable) {
            val fragment = this.fragment

            val message = fragment.getString(R.string.alert_system_busy)
            showBindingFailedDialog(fragment, message)
        }
    }

    interface LocationRefereeCallback

    /**
     * Records the GPS alert as shown for this screen, then lets the base class move the list.
     */
    inner class GpsAlertShownCallback(): GpsAlertSnackbarCallback() {
        override fun onShown(sb: Snackbar) {
            val registry = PageShownRegistry.getInstance()
            registry.saveGpsAlertShown(fragmentName)

            super.onShown(sb)
        }
    }

    /**
     * Records the rationale as shown instead of the GPS alert, with the same list movement.
     */
    inner class LocationAlertShownCallback(): GpsAlertSnackbarCallback() {
        override fun onShown(sb: Snackbar) {
            val registry = PageShownRegistry.getInstance()
            registry.saveRationaleShown(fragmentName)
            super.onShown(sb)
        }
    }

    /**
     * Lifts the list above a visible snackbar and puts it back when the snackbar goes away.
     */
    open inner class GpsAlertSnackbarCallback(): Snackbar.Callback() {
        override fun onShown(sb: Snackbar) {
            // After the fragment's view has been destroyed there is no list left to adjust.
            if (view == null) {
                return
            }

            if (swipeRefreshLayout != null) {
                // One set of params, copied from the list's, goes to both the refresh layout and
                // the list, with a bottom margin equal to the snackbar's height.
                val newParms = RelativeLayout.LayoutParams(listView.layoutParams).apply {
                    setMargins(0, 0, 0, sb.view.height)
                }
                swipeRefreshLayout!!.layoutParams = newParms
                listView.layoutParams = newParms

                val positionCount = listView.adapter.count - 1

                // Example: with 10 rows, positionCount is 9; if rows 3 to 9 are visible, a scroll
                // to row 9 is posted so the last row stays visible above the snackbar.
                if (listView.firstVisiblePosition != 0 && (listView.lastVisiblePosition == positionCount)) {
                    listView.post(ScrollToPositionRunnable(this@LocationRefereeListFragment, positionCount))
                }
            }
        }

        /**
         * Final, so every subclass gets the same margin reset when the snackbar is dismissed.
         */
        final override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            if (view == null) {
                return
            }

            if (swipeRefreshLayout != null) {
                val newParms = RelativeLayout.LayoutParams(listView.layoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
                swipeRefreshLayout!!.layoutParams = newParms
                listView.layoutParams = newParms
            }
        }
    }

    companion object {
        /**
         * Shared default flag value that the location dialog listeners read.
         */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        @SuppressWarnings("KotlinConstantConditions")
        fun filterLocations(localFragment: LocationRefereeListFragment, newQuery: String) {
            val filtedLocations = ArrayList<RefereeLocationListInfo>()
            // Trimming removes spaces and control characters before lowercasing, so "  Park "
            // becomes "park".
            val newSearchText = newQuery.trim { it <= ' ' }.lowercase(Locale.ROOT)
            filtedLocations.clear()

            // An empty query shows locations in their loaded order, or in distance order when the
            // nearest headers are used.
            if (newSearchText.isEmpty()) {
                filtedLocations.addAll(localFragment.locations)

                val context = localFragment.context
                // The plain All list is used when nearest sorting is turned off in config, there
                // is no context, or device location is off.
                val isOnlyStore = !ConfigManager.isNearestLocationEnabled || context == null || !ToastHelper.isLocationEnabled(context)
                if (isOnlyStore) {

                    val headerNean = RefereeLocationListInfo(
                        localFragment.getString(R.string.referee_location_all_list)
                    )

                    // 將所有地點放在第1個
                    filtedLocations.add(0, headerNean)

                    localFragment.mAdapter.apply {
                        items = filtedLocations
                        mode = RefereeLocationListAdapter.LocationListMode.All
                        notifyDataSetChanged()
                    }
                } else {
                    val headerFitNear = RefereeLocationListInfo(
                        localFragment.getString(R.string.referee_location_list_open)
                    )
                    val headerNean = RefereeLocationListInfo(
                        localFragment.getString(R.string.referee_location_all_list)
                    )

                    // Goes through the same distance sort and header layout as
                    // sortAndShowLocations.
                    val sortedLocations = localFragment.sortByDistance(filtedLocations)
                    filtedLocations.clear()
                    filtedLocations.addAll(sortedLocations)

                    // 將適用店家指定放在第1個，所有地點指定放在第3個
                    filtedLocations.add(0, headerFitNear)
                    if (filtedLocations.size > 2) {
                        filtedLocations.add(2, headerNean)
                    }

                    localFragment.mAdapter.apply {
                        items = filtedLocations
                        mode = RefereeLocationListAdapter.LocationListMode.Nearest
                        notifyDataSetChanged()
                    }
                }

                localFragment.emptyText!!.visibility = View.GONE
            } else {
                for (info in localFragment.locations) {
                    val name = info.Name
                    // Each name is lowercased and trimmed the same way as the query before the
                    // substring test; entries with no name never match.
                    if (name != null && StringUtils.contains(name.lowercase(Locale.ROOT).trim { it <= ' ' }, newSearchText, false)) {
                        filtedLocations.add(info)
                    }
                }

                // When nothing matches, the empty-state text shows and the adapter's current list
                // is cleared in place.
                if (filtedLocations.size <= 0) {
                    localFragment.emptyText!!.visibility = View.VISIBLE
                    localFragment.mAdapter.items.clear()
                    localFragment.mAdapter.notifyDataSetChanged()
                } else {
                    localFragment.emptyText!!.visibility = View.GONE
                    // A single header sits above the matches in FitSearch mode.
                    filtedLocations.add(
                        0,
                        RefereeLocationListInfo(
                            localFragment.getString(R.string.referee_location_fit_store)
                        )
                    )

                    localFragment.mAdapter.apply {
                        items = filtedLocations
                        mode = RefereeLocationListAdapter.LocationListMode.FitSearch
                        notifyDataSetChanged()
                    }
                }
            }
        }

        @JvmStatic
        fun showBindingFailedDialog(localFragment: LocationRefereeListFragment, message: String) {
            val builder = AlertDialog.Builder(localFragment.activity)
            builder.setTitle(R.string.referee_binding_failed_title)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.ok, ModeClickListener(1))
            builder.setCancelable(false)
            builder.show()
        }
    }
}
