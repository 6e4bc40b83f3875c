package app.redux

/**
 * How a handler of an event type runs when a new event of that type arrives while the previous
 * one is still being handled.
 */
enum class b_2 {
    /** The running handler is cancelled and the new event is handled. */
    CANCEL_PREVIOUS,

    /** Every event is handled at once, in parallel with the running ones. */
    UNORDERED,

    /** Events are handled one after the other, in the order they arrived. */
    ORDERED,
}
