/*
 * Formats milliseconds as minutes and seconds; for example, 125000 gives "02 : 05", and null or 0
 * gives "00 : 00".
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import java.util.concurrent.TimeUnit

fun Long?.formatMinSec(): String {
    return if (this == null || this == 0L) {
        "00 : 00"
    } else {
        String.format(
            "%02d : %02d",
            TimeUnit.MILLISECONDS.toMinutes(this),
            TimeUnit.MILLISECONDS.toSeconds(this) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this))
        )
    }
}
