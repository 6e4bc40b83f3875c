/*
 * Finishes setting up the custom map fragment once Google Maps hands over the map. It stores the
 * map on the fragment, rebuilds a bottom-right overlay holding a locate button and a navigate
 * button, and requests location permissions, with PermissionCallback handling the results. When
 * the fragment has stores, it wires the marker and info-window listeners and adds one marker per
 * store with coordinates into fragment.markerToHolder. In detail mode it then opens the last added
 * marker's info window and centers on it. It ends by placing the current-location marker and
 * focusing the map unless a marker is already in focus.
 */
package app.pelsato.storedetail

import storemap.StoreMarkerHolder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.image.isLocationEnabled
import app.location.PermissionHelper
import app.startup3.DrawableResources
import app.category2.ClickHandler
import promotion.detail.PromotionClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.MapViewTranslateYBehavior
import com.torlanix.pelsato.dotNet.CustomMapFragment

class MapReadyCallback(
    private val fragment: CustomMapFragment
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        fragment.googleMap = googleMap

        // 地圖添加按鈕及父Layout
        fragment.parentView?.let {
            // Takes the current overlay layout out of the parent before a new one is built and
            // added below, so only one overlay sits in the parent.
            it.removeView(fragment.coordinatorLayout)

            // 搜尋定位按鈕
            val imgvLocation = ImageView(fragment.context)
            // The listener gets the fragment and the live map so the locate button can act on this
            // map instance (it frames the selected store and the current location).
            imgvLocation.setOnClickListener(PromotionClickListener(1, fragment, googleMap))
            imgvLocation.setImageResource(DrawableResources.icon_location_position)

            // 導航定位按鈕
            val imgvNavigate = ImageView(fragment.context)
            imgvNavigate.setOnClickListener(ClickHandler(fragment, 1))
            imgvNavigate.setImageResource(DrawableResources.icon_location_navigate)

            // Kept on the fragment so MarkerClickListener can make this navigate button clickable
            // and visible when a store marker is tapped.
            fragment.imageView = imgvNavigate

            val linearLayout = LinearLayout(fragment.context)
            linearLayout.orientation = LinearLayout.VERTICAL
            val linearLayoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The behavior is set through CoordinatorLayout params, so it only takes effect
            // because this layout is added to a CoordinatorLayout below.
            linearLayoutParams.behavior = MapViewTranslateYBehavior()
            linearLayout.layoutParams = linearLayoutParams
            // Bottom and right gravity stack the two buttons in the lower-right corner, with
            // locate above navigate in the order they are added.
            linearLayout.gravity = Gravity.BOTTOM or Gravity.RIGHT

            val paramsLocation = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes raw pixels, not dp, so this spacing looks smaller on denser
            // screens.
            paramsLocation.setMargins(0, 0, 30, 25)
            imgvLocation.layoutParams = paramsLocation

            val paramsNavigate = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            paramsNavigate.setMargins(0, 0, 30, 40)
            imgvNavigate.layoutParams = paramsNavigate

            linearLayout.addView(imgvLocation)
            linearLayout.addView(imgvNavigate)

            // A new CoordinatorLayout filling the parent replaces the old reference on every call.
            fragment.coordinatorLayout = CoordinatorLayout(fragment.requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            fragment.coordinatorLayout?.addView(linearLayout)
            it.addView(fragment.coordinatorLayout)

            // 判斷定位服務狀態
            if (!fragment.requireContext().isLocationEnabled()) {
                // INVISIBLE rather than GONE keeps the button's space, so the navigate button
                // stays in place when location services are off.
                imgvLocation.visibility = View.INVISIBLE
            }
        }

        // Requested on every map-ready call, even when parentView is null; PermissionCallback
        // starts location updates from the results.
        fragment.permissionManager.requestPermissions(
            fragment.requireActivity(),
            listener = PermissionCallback(fragment),
            permissions = *PermissionHelper.locationPermissions
        )

        // With an empty shop list, no listeners, markers, location marker or initial focus are set
        // up.
        if (fragment.shopList.size > 0) {
            googleMap?.let {
                it.uiSettings.isZoomControlsEnabled = false
                it.uiSettings.isMapToolbarEnabled = false
                it.setOnInfoWindowCloseListener(InfoWindowCloseListener(fragment))
                it.setOnMarkerClickListener(MarkerClickListener(fragment))
                it.setOnInfoWindowClickListener(fragment.onMarkerClickListener)

                // 經緯度的資料整理
                val markerToHolder = fragment.markerToHolder
                var customMarkerName = ""
                for (store in fragment.shopList) {
                    // Stores missing either coordinate get no marker, and a null result from
                    // addMarker skips the store too, so markerToHolder holds only stores that are
                    // actually on the map.
                    if (store.latitude != null && store.longitude != null) {
                        val latLng = LatLng(store.latitude!!.toDouble(), store.longitude!!.toDouble())
                        val marker = it.addMarker(MarkerOptions().position(latLng)
                            .title(store.name).snippet(store.address)) ?: continue

                        // create a holder for each store
                        val giftImage = StoreMarkerHolder().apply {
                            this.marker = marker
                            this.store = store
                        }

                        // Keyed by marker id so MarkerClickListener can map a tapped marker back
                        // to its store.
                        markerToHolder[marker.id] = giftImage

                        // Overwritten for every marker, so it ends as the last added marker's id,
                        // while selectedHolder below keeps the first. Example: stores A, B and C,
                        // with B lacking a longitude, give markers for A and C; selectedHolder
                        // becomes A if none was set, and detail mode centers on C.
                        customMarkerName = marker.id

                        // create a default selected store holder
                        if (fragment.selectedHolder == null) {
                            fragment.selectedHolder = giftImage
                        }
                    }
                }

                // Only detail mode opens an info window and moves the camera here.
                if (fragment.shopTypeEnum == CustomMapFragment.ShopType.SHOP_TYPE_DETAIL) {
                    // get selected store
                    markerToHolder[customMarkerName]?.let { giftImage ->
                        val customMarker = giftImage.marker
                        customMarker.showInfoWindow()
                        // animated = false jumps straight to the store instead of animating the
                        // camera.
                        CustomMapFragment.moveCameraTo(
                            googleMap = it,
                            lat = customMarker.position.latitude,
                            lng = customMarker.position.longitude,
                            animated = false
                        )
                    }
                }
            }

            // 定位資料設定
            fragment.updateLocationMarker(fragment.getLastLocation(), googleMap)

            // 初始焦点设置
            if (!fragment.isFocusingMarker) {
                // Skipped while a marker is already being focused, so the initial view does not
                // override an existing focus.
                fragment.focusMap(googleMap)
            }
        }
    }
}
