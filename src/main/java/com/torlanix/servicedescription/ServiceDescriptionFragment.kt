/*
 * Shows a service description screen whose rows lead to other parts of the app. onCreateView
 * inflates the layout and finds four rows. It hides one row's reference view and gives three rows
 * click listeners that open login, the shopping cart or a web route. Each onResume hides the
 * add-to-member row and removes its listener once a login session exists. That row is kept in a
 * field because it is set in onCreateView and read again in onResume.
 */
package com.torlanix.servicedescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.location.AccountGate
import app.route.login.AppRoutes
import router.ShoppingCartNavigator
import app.router.routes.WebRoutes
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment

open class ServiceDescriptionFragment : ActionBarFragment() {
    /**
     * Assigned in onCreateView and read in onResume, so reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var addToMemberItem: ServiceDescriptionChildView

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(StringRes2.sidebar_mall_service_intro)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the layout params on the layout's root element are
        // not applied.
        val serviceDescriptionView = inflater.inflate(LayoutIds.service_description_layout, null, false)

        addToMemberItem =
            serviceDescriptionView.findViewById(IdResources.service_description_addtomember)
        val shoppingCart =
            serviceDescriptionView.findViewById<ServiceDescriptionChildView>(IdResources.service_description_shoppingcart)
        val receiveItem =
            serviceDescriptionView.findViewById<ServiceDescriptionChildView>(IdResources.service_description_receive)
        val productHistoryItem =
            serviceDescriptionView.findViewById<ServiceDescriptionChildView>(IdResources.service_description_brivanor)

        // This row's reference view is hidden, and the row gets no click listener.
        productHistoryItem.referenceView.visibility = View.GONE

        addToMemberItem.setOnClickListener {
            AppRoutes.loginRoute().navigate(requireActivity())
        }

        shoppingCart.setOnClickListener {
            ShoppingCartNavigator(requireContext()).openShoppingCart()
        }

        receiveItem.setOnClickListener {
            WebRoutes.webRouteFromKey(
                "com.torlanix.base.router.args.MyLocationBooksFragment"
            ).navigate(activity, null)
        }

        return serviceDescriptionView
    }

    final override fun onResume() {
        super.onResume()

        // Checked on every resume, so the row hides after the user returns from the login route.
        // There is no else branch, so a hidden row stays hidden for the life of this view.
        if (AccountGate.hasLoginSession()) {
            addToMemberItem.referenceView.visibility = View.GONE
            addToMemberItem.setOnClickListener(null)
        }
    }
}
