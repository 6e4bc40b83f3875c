/*
 * Hosts the store-list screen. onCreate wires back navigation and shows the bottom navigation.
 * createContentFragment turns the launching intent's integer type extra into a
 * ShoppingCartStoreListType and hands it to ShoppingCartStoreListFragment as a serializable
 * argument.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle

import androidx.fragment.app.Fragment

import navigation.ShoppingCartStoreListArguments
import app.startup3.BottomNavigationHelper
import app.storelist.BackClickListener

import com.torlanix.activity.NyBaseContentFragmentActivity

open class ShoppingCartStoreListActivity : NyBaseContentFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackNavigation(
            BackClickListener(this)
        )

        BottomNavigationHelper.updateBottomNavigationVisibility(this, true)
    }

    override fun createContentFragment(): Fragment {
        val arguments = intent.extras
        // Missing extras are replaced by an empty Bundle, so getInt below reads the default 0
        // instead of failing on null.
        val storelistArguments = if (arguments == null) {
            ShoppingCartStoreListArguments().apply { this.arguments = Bundle() }
        } else {
            ShoppingCartStoreListArguments().apply { this.arguments = arguments }
        }
        val selectedIndex = storelistArguments.arguments.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type"
        )

        // The integer is matched against the enum values, and unknown numbers fall back to All.
        // For example, 2 gives Abroad, while 0 or 7 both give All.
        val type = ShoppingCartStoreListType.values().find { it.value == selectedIndex }
            ?: ShoppingCartStoreListType.All

        return ShoppingCartStoreListFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable(
                    ShoppingCartStoreListFragment.STORE_LIST_TYPE_ARGUMENT,
                    type
                )
            }
        }
    }
}
