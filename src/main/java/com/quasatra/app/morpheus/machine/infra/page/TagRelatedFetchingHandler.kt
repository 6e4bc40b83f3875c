/*
 * Handles the TagRelatedFetching state by loading the tag-related config on the IO dispatcher and
 * turning the outcome into the next page state. A non-null result leads to Ready, while a null
 * result or any thrown error records an error message and leads to TagRelatedFailure. The chosen
 * state goes to the scope only after the IO block has finished.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import app.redux.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagRelatedFetchingHandler(
    private val machine: PageStateMachine
) : Function1<e_2<PageState.TagRelatedFetching, PageState, PageEvent>, Unit> {

    override fun invoke(inState: e_2<PageState.TagRelatedFetching, PageState, PageEvent>) {
        inState.b { scope ->
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.TagRelatedFetching before getConfig" }
            /**
             * 异步网络请求：
             * 建议使用 withContext 来区分上下文
             * dispatcher 可选 IO
             */
            val finalState = withContext(Dispatchers.IO) {
                // Any Throwable from the fetch or from the follow-up calls below lands in the
                // catch, so a failure in runFetchAfterSegment or preEntryReady also ends in
                // TagRelatedFailure.
                try {
                    // A null result means no config came back and takes the failure branch.
                    val result: DCReadTagRelatedTypeRawData? = machine.getPageTagRelatedConfig()
                    DCLogger.log(LogLevel.Verbose) {
                        "[KERNEL] PageState.TagRelatedFetching after getConfig result = $result"
                    }

                    if (result != null) {
                        // Clearing first drops the message left by an earlier failed attempt, for
                        // example after a Refetch from TagRelatedFailure.
                        machine.clearError()
                        machine.setConfig(PageConfig.PageTagRelatedType(result))

                        // 触发 page Tag Related 的 fetch 请求
                        machine.runFetchAfterSegment(PageEvent.GetTagRelatedConfigDone(result))

                        // page分段加载完了，但还有可能卡在构建中
                        machine.preEntryReady()

                        // Ready is yielded only after all four calls above have returned without
                        // throwing.
                        PageState.Ready
                    } else {
                        // The same "no config" text goes both to the machine and into the Severe
                        // ErrorInfo.
                        machine.setError("no config")
                        PageState.TagRelatedFailure(
                            ErrorInfo(
                                ErrorLevel.Severe,
                                "no config",
                            )
                        )
                    }
                } catch (e: Throwable) {
                    DCLogger.log(LogLevel.Error) { "[KERNEL] PageState PageRelatedFailure error = $e" }
                    // An exception with a null message is recorded as "unknown error", while the
                    // ErrorInfo is built from the whole throwable with the TagRelated endpoint.
                    machine.setError(e.message ?: "unknown error")
                    PageState.TagRelatedFailure(
                        ErrorInfo.fromDCApi(
                            ErrorEndpointItem.TagRelated,
                            e
                        )
                    )
                }
            }

            // 用异步结果驱动状态跳转
            scope.a { finalState }
        }
    }
}
