/*
 * Binds store list rows for a RecyclerView: StoreViewHolder fills the picture, tags, title,
 * address, a tappable phone number and a distance text from one LocationListDataList, and
 * EmptyViewHolder binds nothing. Each view's state is set on every bind, since recycled holders
 * keep the previous store's values. The distance comes from the store's distance field when set,
 * or else from the device location passed in, and isShowDistance can blank it at the end. A row
 * click reaches O2OStoreDetailFragment through StoreClickListener.
 */
package com.torlanix.pelsato.newlocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.extensions.PaymentResultAdapter
import app.location.LatLng2
import spans.PhoneCallSpan
import app.pelsato.storedetail.StoreTagViewFactory
import app.image.ImageLoader
import app.image.StringUtils
import app.image.ToastHelper
import app.navigation2.ContentFragmentNavigation
import resources.R
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.ui.StackLayout
import java.text.DecimalFormat

abstract class LocationViewHolder<T : LocationListDataList>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Implementations fill the row from data; location may be null, and isShowDistance decides
     * whether the distance text is kept.
     */
    abstract fun bind(context: Context, data: LocationListDataList,
                      itemListener: StoreLocationAdapter.ItemListener?,
                      location: LatLng2?, isShowDistance: Boolean)

    class StoreViewHolder(view: View) : LocationViewHolder<LocationListDataList>(view) {

        val pictureView: ImageView = view.findViewById(R.id.o2o_newstore_list_item_pic)
        val titleView: TextView = view.findViewById(R.id.o2o_newstore_list_item_title)
        val addressView: TextView = view.findViewById(R.id.o2o_newstore_list_item_addr)
        val phoneView: TextView = view.findViewById(R.id.o2o_newstore_list_item_tel)
        val distanceView: TextView = view.findViewById(R.id.o2o_newstore_list_item_dis)
        val tagLayout: StackLayout = view.findViewById(R.id.o2o_newstore_list_tag)

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, data: LocationListDataList, itemListener: StoreLocationAdapter.ItemListener?,
                          location: LatLng2?, isShowDistance: Boolean) {
            val tagFactory = StoreTagViewFactory(context)
            tagLayout.apply {
                // Clearing first stops tags of a previously bound store from piling up in a
                // recycled row.
                removeAllViews()
                tagFactory.buildTagViews(data).forEach { addView(it) }
            }

            // A domestic value of 0 puts the other-countries label before the name; otherwise the
            // city, when present, prefixes the name, as in city/name.
            if (data.domestic == 0) {
                titleView.text = context.getString(R.string.o2o_shop_other_countries) + "/" + data.name
            } else if (TextUtils.isEmpty(data.cityName)) {
                titleView.text = data.name
            } else {
                titleView.text = data.cityName + "/" + data.name
            }

            addressView.text = data.address

            // INVISIBLE keeps the view's space in the layout when the store has neither number.
            if (StringUtils.isNullOrBlank(data.tel) && StringUtils.isNullOrBlank(data.mobile)) {
                phoneView.visibility = View.INVISIBLE
            } else {
                // tel wins over mobile, and telPrepend is wrapped in brackets, so prefix 02 with
                // tel 1234 gives (02)1234.
                val phoneNumber = when {
                    !StringUtils.isNullOrBlank(data.tel) && !StringUtils.isNullOrBlank(data.telPrepend) -> "(${data.telPrepend})${data.tel}"
                    !StringUtils.isNullOrBlank(data.tel) -> data.tel
                    !StringUtils.isNullOrBlank(data.mobile) -> data.mobile
                    else -> ""
                }
                // Both spans cover the whole text; LinkMovementMethod lets the clickable
                // PhoneCallSpan receive taps.
                SpannableString(phoneNumber).apply {
                    //set link to do phone call
                    setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(PhoneCallSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val phoneText = this
                    phoneView.apply {
                        text = phoneText
                        setSingleLine(true)
                        visibility = View.VISIBLE
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }

            // Reset first so a recycled row never keeps the previous store's distance.
            distanceView.text = ""
            // A distance is shown only for stores with a city, when location service is available
            // and a device location was passed.
            if (!StringUtils.isNullOrBlank(data.cityName)) {
                if (ToastHelper.isLocationServiceAvailable(itemView.context)) {
                    location?.apply {
                        // A stored distance is multiplied by 100000; otherwise
                        // Location.distanceBetween gives the metres between the store and the
                        // device.
                        val distance: Double = if (data.distance != null) {
                            data.distance.toDouble() * 100000
                        } else {
                            FloatArray(1).let {
                                Location.distanceBetween(data.latitude.toDouble(),
                                        data.longitude.toDouble(), latitude, longitude, it)
                                it[0].toDouble()
                            }
                        }
                        val quotient = distance / 1000
                        // Values above 1000 show one decimal with the km unit: 2345 gives 2 +
                        // 0.345 = 2.345, formatted as 2.3. A value of exactly 1000 or less stays
                        // whole with the m unit, e.g. 1000 shows as 1000.
                        val distanceText =
                                if (quotient > 1) {
                                    val dis = Math.floor(quotient) + (distance % 1000 / 1000)
                                    val df = DecimalFormat("0.0")
                                    df.format(dis) + context.getString(R.string.o2o_shop_map_distance_unit_km)
                                } else {
                                    val dis = distance
                                    val df = DecimalFormat("#")
                                    df.format(dis) + context.getString(R.string.o2o_shop_map_distance_unit_m)
                                }

                        if (!StringUtils.isNullOrBlank(distanceText) && !StringUtils.isNullOrBlank(data.cityName)) {
                            distanceView.text = distanceText
                        }
                    }
                }
            } else {
                distanceView.text = ""
            }

            // Applied last, so it overrides any distance text set above.
            if (!isShowDistance) {
                distanceView.text = ""
            }

            val imageUrl = data.imageUrl
            ImageLoader.getInstance(context).loadImage(pictureView, imageUrl)
            itemView.setOnClickListener(StoreClickListener(itemListener, data))
        }

        class StoreClickListener(
                private val listener: StoreLocationAdapter.ItemListener?,
                private val data: LocationListDataList
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    // A null listener makes the click do nothing; otherwise the listener must be a
                    // PaymentResultAdapter whose owner is an O2OLocationListFragment, or these
                    // casts throw ClassCastException.
                    val fragment: O2OLocationListFragment = (listener as PaymentResultAdapter).owner as O2OLocationListFragment
                    val activity = fragment.activity
                    val args = Bundle()
                    args.putParcelable("o2oStore", this.data)
                    val navigation = ContentFragmentNavigation.of(O2OStoreDetailFragment::class.java)
                    navigation.extras = args
                    navigation.navigate(activity)
                }
            }
        }
    }

    /**
     * Leaves its view untouched on bind.
     */
    class EmptyViewHolder(view: View) : LocationViewHolder<LocationListDataList>(view) {
        override fun bind(context: Context, data: LocationListDataList, itemListener: StoreLocationAdapter.ItemListener?, location: LatLng2?, isShowDistance: Boolean) {}
    }
}
