/*
 * Exposes a single read-only on or off state through isOn.
 */
package backpress

interface Toggle {
    val isOn: Boolean
}
