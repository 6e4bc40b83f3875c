package app.scrolllist

import androidx.compose.runtime.MutableState
import app.ui.scrollbar.IndexBarState
import app.ui.scrollbar.ScrollMode

/**Function class for activating the indexed scroll bar.
 * @param state the state which determined the scroll mode of the scroll bars currently.
 * @param scrollingState the state of the indexed scroll bars*/
public class SetIndexedBarAction(public val state: MutableState<ScrollMode>, public val scrollingState: IndexBarState):
    ()->Unit {
    /**
     * Switches the shared mode so the indexed bar takes over; scrollingState is kept but not read
     * here.
     */
    override fun invoke() {
        state.value = ScrollMode.IndexedBar
    }
}
