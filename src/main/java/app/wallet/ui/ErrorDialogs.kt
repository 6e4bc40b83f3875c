/*
 * Extension functions on FragmentActivity for fragment navigation, ending the activity with a
 * result, and showing error dialogs. showPasscodeErrorDialog and showVerifyErrorDialog each pick a
 * title and a description for the error type. They use buildPasscodeErrorMessage and
 * appendErrorCode for composed text and pass the result to showErrorDialog. showErrorDialog fills
 * a WalletErrorDialogFragment and wraps the click callback, so the dialog's action runs the type's
 * onAction on this activity.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.WalletErrorDialogFragment
import com.garravio.sdk.wallet.PasscodeRules
import com.garravio.sdk.wallet.WalletErrorCode

// ---------------------------------------------------------------------------
// Navigation
// ---------------------------------------------------------------------------

fun FragmentActivity.showFragmentWithDefaults(
    fragment: Fragment,
    bundle: Bundle = Bundle(),
    navMode: NavMode = NavMode.AddStack,
    fragmentId: String? = null
) {
    // Every fragment goes into the content_fragment container. navMode is passed as the tag and
    // fragmentId as popStackName.
    val containerId: Int = IdResources.content_fragment
    FragmentNavigator(
        contentId = containerId,
        fragment = fragment,
        bundle = bundle,
        tag = navMode,
        popStackName = fragmentId
    ).applyOn(this)
}

fun FragmentActivity.finishWithResult(
    code: DialogErrorType = DialogErrorType.Success,
    url: String = "",
    errorMessage: String = ""
) {
    // The extras carry the code's enum name plus the URL and message, which are empty by default.
    // RESULT_OK is set for every code, and setResult comes before finish so the result reaches the
    // caller.
    setResult(Activity.RESULT_OK, Intent().apply {
        putExtra("walletResultCode", code.name)
        putExtra("walletRedirectUrl", url)
        putExtra("walletErrorMessage", errorMessage)
    })
    finish()
}

/**
 * Error dialog for passcode-related failures.
 */
fun FragmentActivity.showPasscodeErrorDialog(
    type: PasscodeRequest,
    rules: PasscodeRules?,
    sysCode: WalletErrorCode? = null
) {
    // The when has no else, so each PasscodeRequest value needs its own branch. Only
    // PasscodeInvalid gets a title.
    val (title, desc) = when (type) {
        PasscodeRequest.PasscodeIncorrect,
        PasscodeRequest.PasscodeConfirmedIncorrect -> Pair<String?, String?>(
            null,
            getString(StringResources.error_dialog_passcode_incorrect_description)
        )
        PasscodeRequest.UncaughtError -> Pair<String?, String?>(
            null,
            appendErrorCode(getString(StringResources.error_dialog_system_description), sysCode)
        )
        // The description is null when rules is null or when no rule flag is false.
        PasscodeRequest.PasscodeInvalid -> Pair(
            getString(StringResources.error_dialog_passcode_invalid_title),
            buildPasscodeErrorMessage(rules)
        )
        PasscodeRequest.UserStatusIncorrect -> Pair<String?, String?>(
            null,
            getString(StringResources.user_status_incorrect_desc)
        )
    }
    // The click lambda ignores its argument and runs onAction on the captured activity.
    showErrorDialog(
        title = title,
        description = desc,
        positiveButtonText = null,
        onClick = { type.onAction(this@showPasscodeErrorDialog) }
    )
}

/**
 * Error dialog for verification failures.
 */
fun FragmentActivity.showVerifyErrorDialog(type: ErrorDialogType, sysCode: WalletErrorCode? = null) {
    // Any type not listed falls to the system description with the error code appended.
    val (title, desc) = when (type) {
        ErrorDialogType.Restricted -> Pair<String?, String?>(
            getString(StringResources.error_dialog_verify_restricted_title),
            getString(StringResources.error_dialog_verify_restricted_desc)
        )
        ErrorDialogType.UserStatusIncorrect -> Pair<String?, String?>(
            null,
            getString(StringResources.user_status_incorrect_desc)
        )
        ErrorDialogType.UserVerifyFail -> Pair<String?, String?>(
            null,
            getString(StringResources.dialog_duplicated_verify_fail)
        )
        ErrorDialogType.TempRestricted -> Pair<String?, String?>(
            null,
            getString(StringResources.dialog_temp_restricted_desc)
        )
        else -> Pair<String?, String?>(
            null,
            appendErrorCode(getString(StringResources.error_dialog_system_description), sysCode)
        )
    }
    showErrorDialog(
        title = title,
        description = desc,
        positiveButtonText = null,
        onClick = { type.onAction(this@showVerifyErrorDialog) }
    )
}

fun FragmentActivity.showErrorDialog(
    title: String? = null,
    description: String? = null,
    positiveButtonText: String? = null,
    onClick: (FragmentActivity) -> Unit = ActivityNoOpLambda.ignoreActivity
) {
    // All error dialogs share the tag wallet.error.
    WalletErrorDialogFragment().apply {
        this.titleText = title
        this.descriptionText = description
        this.positiveButtonText = positiveButtonText
        this.binding = FragmentActivityAction(onClick)
    }.showDialogSafely(
        supportFragmentManager,
        tag = "wallet.error"
    )
}

// --- String builders -------------------------------------------------------

fun FragmentActivity.buildPasscodeErrorMessage(rules: PasscodeRules?): String? {
    // Example: with noRepeatNumber and noPhoneNumber false and noConsecutiveNumber true, the
    // result is the first message, then the separator and a newline, then the phone-number
    // message, then the suffix once at the end.
    val errs = ArrayList<String>()
    if (rules != null) {
        if (!rules.noRepeatNumber) {
            errs.add(getString(StringResources.error_dialog_no_repeat_number))
        }
        if (!rules.noConsecutiveNumber) {
            errs.add(getString(StringResources.error_dialog_no_consecutive_number))
        }
        if (!rules.noPhoneNumber) {
            errs.add(getString(StringResources.error_dialog_no_phone_number))
        }
    }
    if (errs.isNotEmpty()) {
        val separator = getString(StringResources.error_message_separator) + "\n"
        val suffix = getString(StringResources.error_message_suffix)
        return errs.joinToString(separator = separator, postfix = suffix)
    }
    return null
}

/**
 * Example: message M with a code of category C and code 12 gives "M (C:12)". A null sysCode leaves
 * the message as it is.
 */
fun appendErrorCode(message: String?, sysCode: WalletErrorCode?): String {
    return StringBuilder().append(message).append(
        sysCode?.let { " (${it.getCategory()}:${it.getCode()})" } ?: ""
    ).toString()
}
