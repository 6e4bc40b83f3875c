/*
 * Hosts a Google map of stores inside the action-bar map fragment. onCreate builds the permission
 * helper and LocationTracker, reads the shop type and store list from the arguments, and requests
 * the map through MapReadyCallback. Location updates run between onResume and onPause; a fix
 * redraws the single device marker and, once after onCreate and only in list mode, moves the
 * camera through focusMap. Info-window clicks go through StoreMarkerHandler, which resolves the
 * marker id through markerToHolder to a store and opens its detail page. The companion holds
 * camera, snackbar and geo-intent helpers.
 */
package com.torlanix.pelsato.dotNet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.location.LatLng2
import app.location.LocationListener
import app.location.LocationTracker
import app.location.PermissionHelper
import app.pelsato.storedetail.MapReadyCallback
import storemap.StoreMarkerHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import app.navigation2.ContentFragmentNavigation
import app.shopmain.applyTheme
import resources.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.ActionBarMapFragment
import java.util.ArrayList
import java.util.HashMap

class CustomMapFragment : ActionBarMapFragment() {

    var selectedStore: LocationListDataList? = null
    /**
     * Store marker that focusMap centres on; when null, focusMap falls back to the last known
     * location.
     */
    var selectedHolder: StoreMarkerHolder? = null
    var googleMap: GoogleMap? = null
    lateinit var permissionManager: PermissionHelper
    var coordinatorLayout: CoordinatorLayout? = null
    var permissionSnackbar: Snackbar? = null
    /**
     * Set by focusMap when it centres on the selected marker.
     */
    var isFocusingMarker: Boolean = false
    lateinit var locationManagerV2: LocationTracker
    /**
     * Guards the one-time initial camera move in the location callback; onCreate resets it.
     */
    var hasInitialCamera: Boolean = false
    lateinit var shopTypeEnum: ShopType
    var currentMarker: Marker? = null
    var imageView: ImageView? = null

    @SuppressLint("HandlerLeak")
    val markerClickHandler = StoreMarkerHandler()
    val shopList = ArrayList<LocationListDataList>()
    /**
     * Keyed by Marker.id; the message handler uses it to find the store behind a clicked info
     * window, and markers with no entry are ignored.
     */
    val markerToHolder = HashMap<String, StoreMarkerHolder>()

    var parentView: ViewGroup? = null
    /**
     * An info-window click is posted as a message carrying the marker, so navigation runs
     * afterwards in StoreMarkerHandler.handleMessage on the looper of the thread that built the
     * fragment.
     */
    val onMarkerClickListener = GoogleMap.OnInfoWindowClickListener { marker ->
        markerClickHandler.sendMessage(Message().apply { obj = marker })
    }

    inner class StoreMarkerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val marker = msg.obj as Marker
            // Looks up the holder by marker id and opens O2OStoreDetailFragment with the holder's
            // store under the "o2oStore" key.
            markerToHolder[marker.id]?.let { holder ->
                val args = Bundle().apply { putParcelable("o2oStore", holder.store) }
                val navigation = ContentFragmentNavigation.of(O2OStoreDetailFragment::class.java)
                navigation.extras = args
                navigation.navigate(context)
            }
        }
    }

    /**
     * With a selected holder, animates to its marker at zoom 15 and opens its info window;
     * otherwise jumps without animation to getLastLocation().
     */
    fun focusMap(googleMap: GoogleMap?) {
        selectedHolder?.let { holder ->
            isFocusingMarker = true
            val markerPos = holder.marker.position
            val latLng = LatLng(markerPos.latitude, markerPos.longitude)
            moveCameraTo(googleMap, latLng.latitude, latLng.longitude, true)
            holder.marker.showInfoWindow()
        } ?: moveCameraTo(googleMap, getLastLocation().latitude, getLastLocation().longitude, false)
    }

    /**
     * Prefers the tracker's last fix and falls back to the location from storeLazy when no fix is
     * known yet.
     */
    fun getLastLocation(): LatLng2 {
        return locationManagerV2.lastLocation ?: locationManagerV2.storeLazy.value.getLocation()
    }

    fun updateLocationMarker(location: LatLng2, googleMap: GoogleMap?) {
        // Removing the previous marker first keeps a single device-location marker on the map;
        // with a null googleMap, currentMarker ends up null.
        currentMarker?.remove()
        val lat_lng = LatLng(location.latitude, location.longitude)
        currentMarker = googleMap?.addMarker(MarkerOptions().position(lat_lng))
                ?.apply { isVisible = true }
        currentMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_cart_badge_small))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 999 triggers a new map request.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            getMapAsync(MapReadyCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionHelper(RxPermissions(this))
        locationManagerV2 = LocationTracker(permissionManager, object : LocationListener {
            override fun onLocation(location: LatLng2) {
                // Updates stop at the first fix; onResume starts them again.
                locationManagerV2.stopLocationUpdates()
                updateLocationMarker(location, googleMap)
                // The initial camera move happens once; it focuses the map only in SHOP_TYPE_LIST
                // mode, but the flag is set either way.
                if (!hasInitialCamera) {
                    googleMap.let {
                        if (shopTypeEnum == ShopType.SHOP_TYPE_LIST) {
                            focusMap(googleMap)
                        }
                    }
                    hasInitialCamera = true
                }
            }
        })
        // The "shopType" argument must hold an enum name: a missing value throws at !!, and an
        // unknown one throws from valueOf.
        shopTypeEnum = ShopType.valueOf(arguments?.getString("shopType")!!)
        // A missing list leaves shopList empty.
        arguments?.getParcelableArrayList<LocationListDataList>("com.torlanix.pelsato.shopList")?.apply {
            forEach { shopList.add(it) }
        }
        setHasOptionsMenu(true)
        setActionBarTitleRes(R.string.actionbar_title_physicalstore_info)
        hasInitialCamera = false
        getMapAsync(MapReadyCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept so onDestroyView can detach coordinatorLayout from the same container.
        parentView = container
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentView?.removeView(coordinatorLayout)
        // The permission snackbar is indefinite, so it has to be dismissed here.
        permissionSnackbar?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        locationManagerV2.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationManagerV2.startLocationUpdates()
        // Without usable Google Play services, the fragment pops itself off the back stack.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            fragmentManager?.popBackStack()
        }
    }

    /**
     * Each description equals its constant's name, so toString output can be passed back to
     * valueOf, as onCreate does with the argument.
     */
    enum class ShopType(val description: String) {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"),
        SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        override fun toString(): String {
            return description
        }
    }

    companion object {
        /**
         * Sets zoom 15 while keeping the current tilt and bearing; a null map makes this a no-op.
         */
        fun moveCameraTo(googleMap: GoogleMap?, lat: Double, lng: Double, animated: Boolean) {
            googleMap?.let { gmap ->
                val target = CameraPosition(LatLng(lat, lng), 15f,
                        gmap.cameraPosition.tilt, gmap.cameraPosition.bearing)
                if (animated)
                    gmap.animateCamera(CameraUpdateFactory.newCameraPosition(target))
                else
                    gmap.moveCamera(CameraUpdateFactory.newCameraPosition(target))
            }
        }

        /**
         * Shows an indefinite snackbar on the fragment's coordinatorLayout whose OK action runs
         * the given function, and stores it so onDestroyView can dismiss it; without a
         * coordinatorLayout, nothing happens.
         */
        fun showPermissionSnackbar(fragment: CustomMapFragment, funcTobeExecute: () -> Unit) {
            fragment.coordinatorLayout?.let { parentView ->
                val snackbar = Snackbar.make(parentView,
                        R.string.location_permission_snackbar_allow_position_info,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(fragment.getString(R.string.ok)) { funcTobeExecute() }
                snackbar.applyTheme()
                snackbar.show()
                fragment.permissionSnackbar = snackbar
            }
        }

        /**
         * Builds a geo URI with the address as query, e.g. latitude 25.0, longitude 121.5 and
         * address "A St 1" give geo:25.0,121.5?q=A%20St%201.
         */
        fun createNavigationIntent(store: LocationListDataList): Intent {
            return Uri.parse("geo:" + store.latitude + "," + store.longitude + "?q=" + Uri.encode(store.address))
                    .let { locationUri ->
                        Intent(Intent.ACTION_VIEW, locationUri)
                    }
        }
    }
}
