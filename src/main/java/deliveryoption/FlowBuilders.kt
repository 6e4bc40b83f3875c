package deliveryoption

import x00.i
import x00.k_2
import app.coroutine.e_2

object FlowBuilders {
    @JvmStatic
    fun buildCoroutineFlow(block: Function2<Any?, Any?, Any?>): i<Any?> {
        val r = i<Any?>()
        r.d = e_2.a(block, r, r)
        return r
    }

    @JvmStatic
    fun wrapBlock(block: Function2<Any?, Any?, Any?>): k_2<Any?> {
        return k_2(block)
    }
}
