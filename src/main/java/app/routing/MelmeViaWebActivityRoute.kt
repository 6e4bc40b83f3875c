package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.nywebview.melmevia.MelmeViaWebActivity

/**
 * Binds MelmeViaWebActivity as an activity destination to the MelmeViaWebActivityEntry route info.
 */
object MelmeViaWebActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(MelmeViaWebActivity::class.java.name, MelmeViaWebActivityEntry)
    }
}
