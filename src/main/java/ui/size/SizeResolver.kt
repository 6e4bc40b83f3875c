package ui.size

import androidx.annotation.MainThread

/** Resolves a [Size]. */
interface SizeResolver {

    /**
     * Annotated to be called only on the main thread.
     */
    @MainThread
    suspend fun getSize(): Size
}
