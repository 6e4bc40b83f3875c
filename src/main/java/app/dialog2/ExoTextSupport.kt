/*
 * Holds one shared a_2 instance, built when this object is first accessed.
 */
package app.dialog2

import com.google.android.exoplayer2.text.a_2

internal object ExoTextSupport {
    val textInstance = a_2()
}
