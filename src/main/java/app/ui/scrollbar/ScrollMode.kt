package app.ui.scrollbar

/** The mode the index bar operates in. */
enum class ScrollMode {

    /**
     * The order sets each value's ordinal, so reordering changes any stored ordinals.
     */
    ScrollingBar,

    IndexedBar,

    LazyColumn
}
