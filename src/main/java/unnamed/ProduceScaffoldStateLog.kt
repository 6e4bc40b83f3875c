/*
 * A stateless supplier of a fixed log message, usable wherever a message lambda is expected.
 */
package unnamed

public object ProduceScaffoldStateLog : () -> String {
    override fun invoke(): String = "[UICORE] produceScaffoldState"
}
