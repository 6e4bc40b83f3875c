/*
 * Continuation for MemberPresentViewModel.checkOpenCardV2Status. It keeps the suspended call's
 * state in its fields and, when resumed, stores the result and re-enters that method with itself
 * as the continuation. The file-level Suppress lets it extend ContinuationImpl, which is internal
 * to the Kotlin library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package brivanor.setting

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.functions.Function1

@DebugMetadata(
    c = "com.torlanix.brivanor.membersetting.MemberPresentViewModel",
    f = "MemberPresentViewModel.kt",
    l = [230, 255, 259],
    m = "checkOpenCardV2Status"
)
class CheckOpenCardV2StatusContinuation(
    private val viewModel: MemberPresentViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var owner: MemberPresentViewModel? = null
    var onSuccess: Function1<*, *>? = null
    var onFailure: Function1<*, *>? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // Sets the sign bit while keeping the lower bits. For example, label 2 becomes
        // Integer.MIN_VALUE + 2, so the resume point stays recoverable.
        label = label or Integer.MIN_VALUE

        return MemberPresentViewModel.checkOpenCardV2Status(viewModel, null, null, this)
    }

}
