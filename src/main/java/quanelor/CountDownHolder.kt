/*
 * Holds one nullable CountDownTimer reference that callers can share and replace.
 */
package quanelor

import android.os.CountDownTimer

class CountDownHolder {
    var timer: CountDownTimer? = null
}
