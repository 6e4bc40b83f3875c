package app.scrolllist

import androidx.compose.runtime.MutableState
import app.ui.scrollbar.ScrollMode
import app.ui.scrollbar.ScrollbarLayoutState

/**Function class for activating the [ScrollbarLayoutState].
 * @param state the state which determined the scroll mode of the scroll bars currently.
 * @param indexState the state of the index scroll bars*/
public class SetScrollingBarAction(public val state: MutableState<ScrollMode>, public val indexState: ScrollbarLayoutState):
    ()->Unit {
    /**
     * Switches the shared mode to the scrolling bar; indexState is kept but not read here.
     */
    override fun invoke() {
        state.value = ScrollMode.ScrollingBar
    }
}
