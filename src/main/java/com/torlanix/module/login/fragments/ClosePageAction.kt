/*
 * Function object that makes the given fragment load its third-party auth URL when invoked.
 */
package com.torlanix.module.login.fragments

class ClosePageAction(private val fragment: IndependentThirdPartyLoginWebFragment) : () -> Unit {

    override fun invoke() {
        fragment.loadThirdPartyAuthUrl()
    }
}
