/*
 * Chooses whether PreferenceDelegate saves with blocking commit or background apply.
 */
package app.sharedprefs

enum class CommitStrategy {
    SYNC,
    ASYNC
}
