/*
 * Pairs a main-dispatcher scope with a supervisor job, so one child's failure spares its siblings
 * and cancelling job stops them all.
 */
package evmevio

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SupervisedScopeHolder {

    val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)

}
