/*
 * Reacts to a registration-setting toggle: when it is on, fetches VIP member items for the
 * presenter's appId and routes the result to RegistrationSettingHandler through a
 * SubscriberFactory subscriber.
 */
package app.login.main

import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.retrofit.TorlaNixApiClient
import app.rx.SubscriberFactory
import common.applyDefaultTransformer
import io.reactivex.disposables.Disposable

/**
 * This will call API after got registration setting toggle on response.
 */
class RegistrationToggleCallback(
    private val presenter: LoginMainPresenter
) : (RegistrationSettingToggle?) -> Unit {
    override operator fun invoke(response: RegistrationSettingToggle?) {
        // A null response or null data counts as off, so no request is made.
        if (response?.data == true) {
            val disposable = TorlaNixApiClient.getInstance().webApiService
                .getVIPMemberItemForRegistrationSetting(presenter.loginRepo.appId)
                .applyDefaultTransformer()
                .subscribeWith(
                    SubscriberFactory.createActionSubscriber(
                        RegistrationSettingHandler
                    )
                )
            // Registers the subscription with the presenter; the cast assumes the created
            // subscriber is a Disposable.
            presenter.addDisposable(disposable as Disposable)
        }
    }


}
