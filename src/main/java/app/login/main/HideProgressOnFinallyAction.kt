/*
 * RxJava Action that, when run, hides progress on the presenter's view.
 */
package app.login.main

import io.reactivex.functions.Action

class HideProgressOnFinallyAction(private val presenter: LoginMainPresenter) : Action {
    override fun run() {
        presenter.view.hideProgress()
    }
}
