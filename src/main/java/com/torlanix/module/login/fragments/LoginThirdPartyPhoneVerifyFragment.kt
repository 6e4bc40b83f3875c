/*
 * Collects a phone number in the third-party login flow, using a country phone input presenter and
 * view built in onCreateView. The presenter is attached to its view before it updates the view
 * state, and it reports country selection to ThirdPartyPhoneCheckListener. FragmentClickListener
 * handles the next-step button and reaches the presenter and input through the public getters. A
 * Main-dispatcher coroutine scope and a disposable container share the fragment's lifetime and are
 * released in onDestroy.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.startup3.LayoutIds
import app.promotion.ViewIds
import app.login.events.FragmentClickListener
import app.login.events.ThirdPartyPhoneCheckListener
import app.dismiss.PhoneNumberInputRepository as PhoneNumberInputModel
import app.dismiss.CountryPhoneView as PhoneNumberInputMvpView
import app.dismiss.CountryPhoneInputView as PhoneNumberInputMvpViewImpl
import app.dismiss.CountryPhonePresenter as PhoneNumberInputPresenter
import app.dismiss.CountryPhonePresenterImpl as PhoneNumberInputPresenterImpl
import app.routeargs.RouteArgsLazy
import app.rx.CompositeDisposableHelper
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerifyFragmentArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {

    private lateinit var mPhoneNumberInputMvpView: PhoneNumberInputMvpViewImpl
    private lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenterImpl

    /** The phone input, for the handlers of the verify request (errors, reset). */
    val phoneNumberInputView: PhoneNumberInputMvpViewImpl get() = mPhoneNumberInputMvpView

    /** The presenter of the phone input, for the next-step button. */
    val phoneNumberInputPresenter: PhoneNumberInputPresenterImpl get() = mPhoneNumberInputPresenter

    private val job = Job()
    /**
     * Runs on the main thread and is bound to job, so cancelling job in onDestroy cancels every
     * coroutine started in this scope.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + job)
    private val presenterDisposables = CompositeDisposableHelper()

    internal val args by RouteArgsLazy(LoginThirdPartyPhoneVerifyFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            LayoutIds.login_thirdparty_phonecheck_fragment,
            container,
            false
        )

        val phoneInputView: View? = rootView.findViewById(
            ViewIds.id_thirdparty_login_phone_number_input
        )
        mPhoneNumberInputPresenter = PhoneNumberInputPresenterImpl(
            presenterDisposables,
            PhoneNumberInputModel(
                sessionManager.service?.retryCount ?: -1,
                rootView.context
            )
        )
        mPhoneNumberInputMvpView = PhoneNumberInputMvpViewImpl(
            mPhoneNumberInputPresenter,
            phoneInputView!!
        )
        // The view must be attached before updateViewState, so that the presenter has a view to
        // update.
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)

        mPhoneNumberInputPresenter.updateViewState()
        mPhoneNumberInputPresenter.setOnCountrySelectedListener(ThirdPartyPhoneCheckListener(this))

        rootView.findViewById<Button>(
            ViewIds.login_thirdparty_phoneverify_nextstep
        ).setOnClickListener(
            FragmentClickListener(this, 0)
        )
        return rootView
    }

    override fun onPause() {
        super.onPause()
        mPhoneNumberInputMvpView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.showKeyboard()
    }

    override fun onDestroy() {
        // Cancels the coroutines and clears the presenter's disposables before the superclass
        // teardown.
        job.cancel()
        presenterDisposables.clear()
        super.onDestroy()
    }

    companion object {
        /** Read by app.login.events.PhoneVerifyDismissListener; the value is unused. */
        const val initialValue = 0
    }
}
