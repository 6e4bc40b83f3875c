package redux

import app.redux.a_2
import app.redux.f_2

/** State changes of a state machine handler. */
object MultiLayerNavigationViewModel {
    /** The state stays unchanged (same as [f_2.a]). */
    val Unchanged: a_2<Nothing>
        get() = f_2.a
}
