/*
 * An IntentHandler with fixed order 1 whose canHandle and handle answers come from a preset pair,
 * whatever the intent.
 */
package app.startup3

import android.content.Intent

class IntentHandlerImpl(
    val resultPair: Pair<Boolean, () -> Boolean>
) : IntentHandler {

    override val order: Int
        get() = 1

    override fun canHandle(
        intent: Intent
    ): Boolean {
        return resultPair.first
    }

    override fun handle(
        intent: Intent
    ): () -> Boolean {
        return resultPair.second
    }
}
