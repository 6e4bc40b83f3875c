/*
 * Holds one shared anonymous TypeCapture.Holder subclass typed with Record.
 */
package ui.diagnostics

import entity.Record
import types.TypeCapture

internal object Defaults {

    internal val EMPTY = object : TypeCapture.Holder<Record>() {}
}
