package app.image

/**
 * Base for wrappers of optional third-party SDKs: [invokeSafely] runs a call and turns any
 * failure (including a missing SDK class, which is an Error) into null, so a broken or absent
 * SDK never crashes the app.
 */
open class SafeInvoker {

    fun <T> invokeSafely(block: () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }
}
