/*
 * RxJava Action that hides the presenter view's progress indicator when run.
 */
package app.login.main

import io.reactivex.functions.Action

class HideProgressOnErrorAction(private val presenter: LoginMainPresenter) : Action {
    override fun run() {
        presenter.view.hideProgress()
    }
}
