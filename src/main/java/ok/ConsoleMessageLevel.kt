/*
 * Console message severities with one-letter short names; LOG and DEBUG both use "v".
 */
package ok

enum class ConsoleMessageLevel(val simpleName: String) {
    TIP("t"),
    LOG("v"),
    WARNING("w"),
    ERROR("e"),
    DEBUG("v")
}
