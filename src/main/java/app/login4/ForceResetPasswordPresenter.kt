package app.login4

import app.rx.CompositeDisposableHelper
import app.login5.AfterLoginHelper
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ForceResetPasswordPresenter(
    val view: ForceResetPasswordFragment,
    val repo: ForceResetPasswordRepository,
) {

    var callback: AfterLoginHelper? = null
    val requestTracker = CompositeDisposableHelper()
    val cellPhone = repo.cellPhone
    val countryCode = repo.countryCode
    /**
     * Parent of scope: cancelling job cancels every coroutine launched in scope.
     */
    internal val job: CompletableJob = Job()
    /**
     * Coroutines launched here run on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
}
