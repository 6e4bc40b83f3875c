/*
 * Extension helpers for the wallet screens cover back-press and fragment-result wiring, observing
 * token errors, parsing the launch intent, building the repository from stored preferences, index
 * lookup, and amount and ISO date formatting, plus Coil image loading. The helpers share no state.
 * The fragment-scoped ones bind to viewLifecycleOwner, so they must be called while the fragment's
 * view exists, and their observers and listeners end with that view.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import app.pref.LocaleStore
import app.pref.paymentsPreferences
import preferences.PaymentsPreferences
import app.wallet.ui.BackPressCallback
import app.wallet.ui.BooleanResultListener
import app.wallet.ui.PayOfflineRequest
import walletcore.R
import app.wallet.ui.WalletRepo
import app.wallet.ui.appendErrorCode
import app.wallet.ui.showErrorDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * The callback is tied to viewLifecycleOwner, so it is removed with the view; shouldResult becomes
 * its enabled flag.
 */
internal fun Fragment.addBackCallback(onBackPressed: (() -> Unit)?, shouldResult: Boolean) =
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        onBackPressed = BackPressCallback(
            onBack = onBackPressed,
            enabled = shouldResult,
            fragment = this
        )
    )

/**
 * A request is built only when walletMultiPass is present and PayOfflineMethod.from returns
 * non-null; a null intent gives null. A missing shouldWalletWelcome counts as false, and a missing
 * shouldWalletVerify counts as true.
 */
internal fun Intent?.parseWalletIntent(): PayOfflineRequest? {
    val multipass = this?.getStringExtra("walletMultiPass")
    val doLogout = this?.getBooleanExtra("shouldWalletWelcome", false) ?: false
    val verify = this?.getBooleanExtra("shouldWalletVerify", true) ?: true
    val walletLanding = PayOfflineMethod.from(this?.getStringExtra("walletLanding"))
    return if (multipass != null && walletLanding != null) {
        PayOfflineRequest(multipass, walletLanding, verify, doLogout)
    } else {
        null
    }
}

internal fun Context.loadWalletConfig(): WalletRepo {
    val preferences = PaymentsPreferences(this)
    val serverSourcePreferences = LocaleStore(paymentsPreferences)

    val publicKey = preferences.getPublishableKey()
    val serverType = preferences.getServerType()

    // runBlocking holds the calling thread until the stored locale has been read.
    val serverSource = runBlocking {
        serverSourcePreferences.getLocale()
    }

    return WalletRepo(serverType.domain, publicKey, serverSource.code)
}

/**
 * Returns the index of the first match. If nothing matches, a non-empty list gives 0 and an empty
 * list gives null. The predicate runs on every element. For example, [a, b, c] with b and c
 * matching gives 1.
 */
internal fun <T> List<T>.indexOfFirstMatch(predicate: (T) -> Boolean): Int? {
    return this.mapIndexedNotNull { i, t ->
        if (predicate(t)) {
            i
        } else {
            null
        }
    }.ifEmpty {
        // Nothing matched: fall back to the first index of a non-empty list
        if (isNotEmpty()) {
            listOf(0)
        } else {
            emptyList()
        }
    }.firstOrNull()
}

internal fun Int.formatAmount(currency: Currency): String {
    // The Int is read as minor units: 12345 with numberOfDecimals 2 becomes 123.45, shown with
    // exactly two fraction digits.
    val bigDecimal = BigDecimal(this).movePointLeft(currency.numberOfDecimals)
    val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    numberFormat.maximumFractionDigits = currency.numberOfDecimals
    numberFormat.minimumFractionDigits = currency.numberOfDecimals

    // These symbols replace the device locale's symbol and separators with the currency's own, but
    // the layout pattern still comes from the default-locale currency instance.
    val formatSymbols = DecimalFormatSymbols()
    formatSymbols.currencySymbol = currency.symbol
    formatSymbols.internationalCurrencySymbol = currency.symbol
    formatSymbols.decimalSeparator = currency.decimalSeparator
    formatSymbols.groupingSeparator = currency.groupingSeparator
    numberFormat.decimalFormatSymbols = formatSymbols
    numberFormat.roundingMode = RoundingMode.DOWN

    return numberFormat.format(bigDecimal)
}

/**
 * Accepts only yyyy-MM-ddTHH:mm with optional seconds and fraction, followed by a literal Z, and
 * reads the result as UTC; offsets such as +02:00 fail to parse.
 */
internal fun String.parseIsoDateTime(): Date? = try {
    // Build a custom ISO 8601 DateTimeFormatter that appends a literal 'Z' after the time part
    val formatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE) // yyyy-MM-dd
        .appendLiteral('T') // Literal 'T' separator
        .append(DateTimeFormatter.ISO_LOCAL_TIME) // Time part: HH:mm:ss[.SSS]
        .appendLiteral('Z') // Append the 'Z' literal
        .toFormatter(Locale.ROOT)

    // Parse the date-time string to a LocalDateTime instance
    val dateTime = LocalDateTime.parse(this, formatter)
    // Convert LocalDateTime to Instant in UTC
    val instant = dateTime.toInstant(ZoneOffset.UTC)
    // Convert Instant to Date
    Date.from(instant)
} catch (e: Exception) {
    // Any exception during parsing, such as a DateTimeParseException, gives null.
    null
}

/**
 * A new ImageLoader is built on every call. The drawable loaded is errorImageResId itself, and
 * placeholderResId shows until it is ready.
 */
internal fun ImageView.loadCoilImage(
    context: Context,
    @DrawableRes errorImageResId: Int,
    @DrawableRes placeholderResId: Int
) {
    // Create a new ImageLoader instance
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // GifDecoder lets animated GIF resources play, and with repeatCount(0) they play once.
            add(GifDecoder.Factory())
        }
        // Set the placeholder image
        .placeholder(placeholderResId)
        .build()
    // Create a new ImageRequest.Builder with the view's context
    val imageRequest = ImageRequest.Builder(this.context)
        // Set the image to load
        .data(errorImageResId)
        // Set the target image view
        .target(this)
        // Set the animation repeat count to 0
        .repeatCount(0)
        .build()
    // Enqueue the image request
    imageLoader.enqueue(imageRequest)
}

internal fun Fragment.observeViewModel(
    viewModel: WalletViewModel,
    onUpdateToken: (String) -> Unit
) {
    // The when has no else, so it must stay exhaustive over the type of info, and adding a case
    // there requires a branch here.
    viewModel.resultLiveData.observe(viewLifecycleOwner) {
        val info = it.info
        val description = getString(
            when (info) {
                ErrorCode.TokenUnauthorized -> R.string.error_dialog_system_description
                ErrorCode.TokenAbandoned -> R.string.error_token_abandoned
                ErrorCode.DuplicatedLoginDetected -> R.string.dialog_duplicated_detected_desc
            }
        )
        // The wallet error code is appended to the text, and the click runs TokenErrorAction for
        // the same info.
        requireActivity().showErrorDialog(
            description = appendErrorCode(description, it.walletErrorCode),
            onClick = TokenErrorAction(info)
        )
    }
    viewModel.messageLiveData.observe(viewLifecycleOwner) {
        // Null messages are ignored, and each non-null one is passed to onUpdateToken.
        if (it != null) {
            onUpdateToken(it)
        }
    }
}

internal fun Fragment.listenForAddCardResult(onSuccess: () -> Unit) {
    // The listener sits on the activity's fragment manager under "add.credit.card", so a result
    // set there by any fragment reaches it while this view lives.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner
    ) { _, bundle ->
        if (bundle["status"] == true.toString()) {
            onSuccess()
        }
    }
}

internal fun Fragment.listenForStoredValueResult(onResult: (Boolean) -> Unit) {
    // This uses the same activity-level registration under "stored.value.request", and
    // BooleanResultListener passes the outcome to onResult.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request",
        viewLifecycleOwner,
        BooleanResultListener(onResult)
    )
}
