/*
 * Gives a bound, writable reference to the model's download listener property.
 */
package webviewmodel

@Suppress("Unused")
internal inline fun downloadListenerProperty(receiver: WebViewModel) =
    receiver::downloadListener
