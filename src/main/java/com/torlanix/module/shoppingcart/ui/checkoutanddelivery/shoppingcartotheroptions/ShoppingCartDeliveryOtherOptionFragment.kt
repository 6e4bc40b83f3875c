/*
 * Shows the delivery options of one displayed shipping type, chosen by the "selected_position"
 * argument, as a list grouped by temperature. In onCreateView the options come from the cart data
 * manager that onAttach fetches. They are sorted into normal, refrigerator and freezer groups, and
 * each item gets a position code from setWrapperPositions. Header and spacer rows are added around
 * each group unless only normal options exist. onActivityCreated then reads the same shipping type
 * again to set the action bar title, so it relies on selectedPosition already set by onCreateView.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shoppingcart.salepage.CartActions
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.cart.component.ShoppingCartComponent
import app.cart.component.ShoppingCartComponentHolder.shoppingCartComponent
import deliveryoption.DeliveryOption
import deliveryoption.FragmentClickListener
import app.salepage3.ElevationHelper
import shipping.ShippingProfileType
import socialsignin.CheckPhoneNumberListener
import app.theme.TintUtils
import app.image.StringUtils

class ShoppingCartDeliveryOtherOptionFragment : ActionBarFragment() {

    private lateinit var mRecyclerView: RecyclerView
    internal lateinit var mAdapter: ShoppingCartDeliveryOtherOptionAdapter
    internal var selectedPosition: Int = DEFAULT_POSITION
    internal lateinit var mIShoppingCartDataManager: CartActions

    override fun onAttach(context: Context) {
        // Fetched before super.onAttach so the data manager is ready for every later lifecycle
        // callback that reads the cart.
        mIShoppingCartDataManager = ((shoppingCartComponent as ShoppingCartComponent).shoppingCartDataManager)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.otheroption_layout, null)

        mRecyclerView =
            view.findViewById<View>(R.id.shoppingcart_other_options_recyclerview) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        ElevationHelper.applyLowElevation(mRecyclerView)
        view.findViewById<View>(R.id.shoppingcart_other_options_bottom_confirm)
            .apply {
                setOnClickListener(
                    FragmentClickListener(this@ShoppingCartDeliveryOtherOptionFragment, 0)
                )
                this@ShoppingCartDeliveryOtherOptionFragment.context?.also { c ->
                    background = TintUtils.createTintedDrawable(
                        R.drawable.bg_round_corner_submit_btn,
                        ContextCompat.getColor(c, R.color.shoppingcart_use_next_step),
                        ContextCompat.getColor(c, R.color.shoppingcart_use_next_step)
                    )
                }
            }

        // A missing arguments bundle or a missing key both fall back to the first shipping type,
        // index 0.
        selectedPosition = arguments?.getInt("selected_position") ?: 0
        val dataList = ArrayList<DeliveryOption>()

        val normalList = ArrayList<DeliveryOption>()
        val refrigeratorList = ArrayList<DeliveryOption>()
        val freezerList = ArrayList<DeliveryOption>()

        // Any null along this chain leaves all three groups empty, so the adapter receives an
        // empty list.
        mIShoppingCartDataManager.getShoppingCart()?.shoppingCartData?.checkoutType?.displayShippingTypeList?.get(
            selectedPosition
        )?.deliveryTypeList?.forEach { deliveryType ->

            val wrapper = DeliveryOption()
            wrapper.deliveryType = deliveryType
            wrapper.label = deliveryType.temperatureTypeDef

            if (deliveryType.isSelected) {
                wrapper.deliveryType.isSelected = true
            }

            // Only these three exact strings are kept; a delivery type with any other temperature
            // value is dropped from the list.
            when (deliveryType.temperatureTypeDef) {
                "Refrigerator" -> {
                    refrigeratorList.add(wrapper)
                }
                "Freezer" -> {
                    freezerList.add(wrapper)
                }
                "Normal" -> {
                    normalList.add(wrapper)
                }
                else -> {
                }
            }
        }

        // Position codes are assigned before the head and space rows are inserted, so those rows
        // get no code and do not shift the codes of real options.
        setWrapperPositions(normalList)
        setWrapperPositions(freezerList)
        setWrapperPositions(refrigeratorList)

        // For example, two normal options alone give just those two rows. Two normal options and
        // one freezer option give NORMAL_HEAD, the two options, SPACE, FREEZER_HEAD, the freezer
        // option and SPACE.
        if (normalList.size > 0 && freezerList.size == 0 && refrigeratorList.size == 0) {
            // do not show title and buttom space, if it's single delivery of normal type
        } else {
            if (normalList.size > 0) {
                normalList.add(0, DeliveryOption("NORMAL_HEAD"))
                normalList.add(normalList.size, DeliveryOption("SPACE"))
            }

            if (freezerList.size > 0) {
                freezerList.add(0, DeliveryOption("FREEZER_HEAD"))
                freezerList.add(freezerList.size, DeliveryOption("SPACE"))
            }

            if (refrigeratorList.size > 0) {
                refrigeratorList.add(0, DeliveryOption("REFRIGERATOR_HEAD"))
                refrigeratorList.add(refrigeratorList.size, DeliveryOption("SPACE"))
            }
        }
        // Groups are shown in the order normal, refrigerator, freezer, which differs from the
        // order their codes were set in. That has no effect, since each group is numbered on its
        // own.
        dataList.addAll(normalList)
        dataList.addAll(refrigeratorList)
        dataList.addAll(freezerList)
        mAdapter = ShoppingCartDeliveryOtherOptionAdapter().apply {
            items = dataList
            listener = CheckPhoneNumberListener(this@ShoppingCartDeliveryOtherOptionFragment)
        }
        mRecyclerView.adapter = mAdapter
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val displayShippingType =
            mIShoppingCartDataManager.getShoppingCart()?.shoppingCartData?.checkoutType?.displayShippingTypeList?.get(
                selectedPosition
            )
        // The title changes only for a known shipping profile type. A blank name falls back to the
        // type's own wording, and any other name is used as given; an unknown type leaves the
        // title untouched.
        displayShippingType?.let { type ->
            val shippingProfileType = ShippingProfileType.from(type.shippingProfileTypeDef)
            if (shippingProfileType != ShippingProfileType.Unknown) {
                if (StringUtils.isNullOrBlank(type.name)) {
                    setActionBarTitle(shippingProfileType.getWording(requireContext()))
                } else {
                    setActionBarTitle(type.name.orEmpty())
                }
            }
        }
    }

    companion object {

        private const val DEFAULT_POSITION: Int = 0

        // position status: 0 top, 1 middle, 2 bottom, 3 single item
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        @JvmStatic
        fun setWrapperPositions(options: ArrayList<DeliveryOption>) {
            with(options) {
                for (i in options.indices) {
                    // For example, one option gets 3; two get 0 and 2; four get 0, 1, 1, 2; an
                    // empty list is left untouched. The size check comes first, so a lone item is
                    // marked single rather than top.
                    when {
                        options.size == 1 -> {
                            options[i].count = 3
                        }
                        i == 0 -> {
                            options[i].count = 0
                        }
                        i == options.lastIndex -> {
                            options[i].count = 2
                        }
                        else -> {
                            options[i].count = 1
                        }
                    }
                }
            }
        }
    }
}
