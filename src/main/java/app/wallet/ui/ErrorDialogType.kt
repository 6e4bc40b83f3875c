package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType

/**
 * 错误弹窗关闭后对宿主 Activity 执行的动作。
 *  · 全部是无 capture 的纯 lambda，编译后是单例类，无每次调用分配开销
 */
object EmptyActivityAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {}
}

/**
 * 回退栈为空时以默认参数调用 finishWithResult。
 */
object PopBackStackAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Only finishes when nothing is left to pop; with entries present, dismissing the dialog
        // leaves the current screen in place.
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}

/**
 * 以 InitialFail 调用 finishWithResult。
 */
object InitialFailAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Closes the host with InitialFail, so the caller sees initialisation failure rather than
        // a plain finish.
        activity.finishWithResult(DialogErrorType.InitialFail)
    }
}

/**
 * 回上层栈（activity.onBackPressedDispatcher.onBackPressed()）。
 */
object BackPressAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Goes through the dispatcher so registered back callbacks run before the default back
        // handling.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

/**
 * 回上层栈（onBackPressedDispatcher.onBackPressed）。
 *  与 BackPressAction 实现相同但独立命名。
 */
object BackPressFallbackAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

/**
 * 重复登录：以 DuplicatedLogin 调用 finishWithResult。
 */
object DuplicatedLoginAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.DuplicatedLogin)
    }
}

/**
 * 与 PopBackStackAction 同语义，独立命名。
 */
object PopBackStackFallbackAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Same rule as PopBackStackAction: a count of zero or less means the host Activity itself
        // is closed.
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}

/**
 * Dialog shown for a failed verification step; [onAction] runs on the host Activity when the
 * dialog is closed.
 */
enum class ErrorDialogType(val onAction: (FragmentActivity) -> Unit) {
    Restricted(BackPressAction),
    TempRestricted(BackPressFallbackAction),
    UserStatusIncorrect(InitialFailAction),
    UserVerifyFail(DuplicatedLoginAction),
    SystemFatalError(PopBackStackAction),
    SystemError(EmptyActivityAction);

    companion object {
        /**
         * Channel and type errors are fatal; the restriction codes keep their own dialogs; any
         * other or unknown code is a system error.
         */
        fun from(code: ApiErrorCode?): ErrorDialogType = when (code) {
            ApiErrorCode.ChannelInvalid,
            ApiErrorCode.ChannelIncorrect,
            ApiErrorCode.TypeIncorrect -> SystemFatalError

            ApiErrorCode.UserStatusIncorrect -> UserStatusIncorrect
            ApiErrorCode.VerifiedCodeRestricted -> Restricted
            ApiErrorCode.VerifiedCodeTempRestricted -> TempRestricted
            ApiErrorCode.ConsecutiveLoginAttemptFail -> UserVerifyFail
            else -> SystemError
        }

        fun fromApiError(code: ApiErrorCode?): ErrorDialogType = from(code)

        fun fromApiErrorCode(code: ApiErrorCode?): ErrorDialogType = from(code)
    }
}
