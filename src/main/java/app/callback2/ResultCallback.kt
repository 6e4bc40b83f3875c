/*
 * Declares a callback that receives one CyteRoModel result.
 */
package app.callback2

import vallelor.CyteRoModel

interface ResultCallback {
    fun onResult(result: CyteRoModel)
}
