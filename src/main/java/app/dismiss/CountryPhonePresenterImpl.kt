/*
 * Fetches the country profiles for repository.countryId, caches the list and the selected profile,
 * and drives a CountryPhoneView with them. attachView must come first: it sets the lateinit view
 * that every other view call uses and starts the first fetch. Each accepted response picks a
 * default country and writes its label. When any fetch ends, with success or error,
 * updateViewState decides whether the label stays selectable. onConfirm passes the selection and
 * the typed number to the registered listener.
 */
package app.dismiss

import androidx.annotation.VisibleForTesting
import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import app.settings.LanguageSettings
import common.applyDefaultTransformer
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient

class CountryPhonePresenterImpl(
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val repository: PhoneNumberInputRepository
) : CountryPhonePresenter {
    private lateinit var view: CountryPhoneView
    private var listener: CountryProfileSelectListener? = null
    private var countryProfileList: List<CountryProfile>? = null
    private var selectedCountry: CountryProfile? = null
    /**
     * Once markLoadFinished sets this, nothing here clears it, so later updateViewState calls keep
     * the label unselectable.
     */
    private var loadFinished = false

    override fun getPhoneNumber(): String {
        return view.getPhoneNumber()
    }

    override fun showErrorMessage(message: String) {
        view.showErrorMessage(message)
    }

    override fun getSelectedCountry(): CountryProfile? {
        return selectedCountry
    }

    /**
     * Without a selection, the code getters return empty strings and the id getter returns 0.
     */
    override fun getCountryAliasCode(): String {
        return selectedCountry?.aliasCode ?: ""
    }

    override fun getCountryCode(): String {
        return selectedCountry?.countryCode ?: ""
    }

    override fun getSelectedCountryId(): Int {
        return selectedCountry?.id ?: 0
    }

    override fun getCountryProfiles(): List<CountryProfile>? {
        return countryProfileList
    }

    override fun attachView(view: CountryPhoneView) {
        this.view = view
        // doFinally runs after success or error, so selectability is recomputed even when the
        // request fails.
        compositeDisposableHelper.add(
            TorlaNixApiClient.getInstance().webApiService.getCountryProfileList(repository.countryId)
                .applyDefaultTransformer()
                .doFinally { updateViewState() }
                .subscribeWith(
                    SubscriberFactory.createActionSubscriber<GetCountryProfileListResponse> { handleCountryProfileResponse(it!!) }
                )
        )
    }

    override fun selectCountry(countryProfile: CountryProfile) {
        selectedCountry = countryProfile
        updateViewState()
        showSelectedCountry()
    }

    override fun setOnCountrySelectedListener(listener: CountryProfileSelectListener) {
        this.listener = listener
    }

    override fun markLoadFinished() {
        loadFinished = true
    }

    override fun loadCountryProfiles() {
        compositeDisposableHelper.add(
            TorlaNixApiClient.getInstance().webApiService.getCountryProfileList(repository.countryId)
                .applyDefaultTransformer()
                .doFinally { updateViewState() }
                .subscribeWith(
                    SubscriberFactory.createActionSubscriber<GetCountryProfileListResponse> {
                        handleCountryProfileResponse(it!!)
                        // Runs after the response is handled; if the response was rejected, the
                        // dialog shows any earlier cached list, or the view's guard skips it when
                        // none exists.
                        view.showCountryListDialog()
                    }
                )
        )
    }

    override fun onConfirm() {
        // Without a selection, the label is marked in error and the listener is not called; with
        // no listener set, confirming does nothing.
        if (selectedCountry == null) {
            view.showCountryError()
            return
        }
        selectedCountry?.let { listener?.onCountrySelected(it, getPhoneNumber()) }
    }

    @VisibleForTesting
    fun updateViewState() {
        // The label is selectable only while loadFinished is false and the list is either not
        // loaded or holds other than one entry. Example: 3 profiles gives true, exactly 1 gives
        // false, and after markLoadFinished any count gives false.
        if (!loadFinished && (countryProfileList == null || countryProfileList?.size != 1)) {
            // normal state
            view.setCountrySelectable(true)
        } else {
            // country select should hidden
            view.setCountrySelectable(false)
        }
    }

    @VisibleForTesting
    fun handleCountryProfileResponse(data: GetCountryProfileListResponse) {
        // A response with another returnCode, or with null or empty data, leaves the cached list
        // and selection unchanged.
        if (data.returnCode != "API0001") return
        if (data.data == null || data.data.size <= 0) return

        countryProfileList = data.data

        // The first profile whose aliasCode matches the sales-market country code, ignoring case,
        // becomes the selection; with no match, the first profile is used.
        val selected = data.data.firstOrNull {
            LanguageSettings(repository.context).salesMarketCountryCode2.equals(it.aliasCode, ignoreCase = true)
        }

        selectedCountry = selected ?: data.data[0]
        showSelectedCountry()
    }

    fun showSelectedCountry() {
        // Example: aliasCode "TW" and countryCode "886" make the label show "TW+886".
        val countryAliasCode = selectedCountry?.aliasCode ?: ""
        val selectedCountryDialCode = selectedCountry?.countryCode ?: ""
        val selectedCountryCode = countryAliasCode + "+" + selectedCountryDialCode
        view.showCountryCode(selectedCountryCode)
    }

    interface CountryProfileSelectListener {
        fun onCountrySelected(countryProfile: CountryProfile, phone: String)
    }
}
