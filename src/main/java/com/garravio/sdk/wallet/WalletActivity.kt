/*
 * Hosts the wallet flow: it builds a CreditCardViewModel from the launch intent, loaded config and
 * a payment URL history repo, then drives every screen by observing that view model's LiveData
 * streams. A fresh start launches a login, while recreation restores the token and wallet JSON
 * written in onSaveInstanceState. The merged user-status stream picks the fragment that fills the
 * content container and tints its background. Other streams show error dialogs, finish with a
 * result, toggle the progress bar, set screen brightness and style the status bar. The stored
 * locale is forced onto the configuration as the base context is attached.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.core.os.bundleOf
import app.pref.LocaleStore
import app.pref.paymentsPreferences
import payments.repo.PaymentUrlHistoryRepo
import app.resource.ids.ColorRes2
import app.wallet.ui.ErrorKind
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.NavMode
import app.wallet.ui.StringResources
import app.wallet.ui.CreditCardViewModelFactory
import app.wallet.ui.appendErrorCode
import app.wallet.ui.finishWithResult
import app.wallet.ui.multipassLogin
import app.wallet.ui.showDialogSafely
import app.wallet.ui.showErrorDialog
import app.wallet.ui.showFragmentWithDefaults
import java.util.Locale

class WalletActivity : AppCompatActivity() {

  /**
   * The factory runs only on the first access to value and only when the store holds no view model
   * yet, so intent parsing and config loading happen once per view model, not on each recreation.
   */
  val viewModel = ViewModelLazy(
      CreditCardViewModel::class,
      storeProducer = { viewModelStore },
      factoryProducer = {
        CreditCardViewModelFactory(
                cardStore = intent.parseWalletIntent(),
                repo = loadWalletConfig(),
                paymentUrlHistoryRepo = PaymentUrlHistoryRepo(this)
            )
      },
      extrasProducer = { defaultViewModelCreationExtras },
  )

  /**
   * Every error dialog shows the same generic description with the code appended; the error type
   * only decides the result passed to finishWithResult when the user taps.
   */
  fun showError(error: DialogErrorType, payload: WalletErrorCode?) {
    val title = getString(StringResources.error_dialog_system_description)
    val message = appendErrorCode(title, payload)
    showErrorDialog(
        description = message,
        onClick = { finishWithResult(error) }
    )
  }

  /**
   * runBlocking waits for the suspending locale read because the configuration must be complete
   * before super applies it; a null configuration is passed through without a locale.
   */
  override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
    val configuration = LocaleStore(paymentsPreferences)
    val locale = runBlocking { configuration.getLocale() }
    overrideConfiguration?.setLocale(Locale.forLanguageTag(locale.code))
    super.applyOverrideConfiguration(overrideConfiguration)
  }

  override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(newBase)
    // The base context's own configuration, with the stored locale set, becomes the override; with
    // no base context, null is passed on.
    val configuration = newBase?.getResources()?.getConfiguration()
    applyOverrideConfiguration(configuration)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // savedInstanceState is null only on first creation, so the login runs once per flow; after
    // recreation the session is rebuilt from saved state instead.
    if (savedInstanceState == null) {

      val walletViewModel = viewModel.value
      val silentLogin = walletViewModel.initialParams.authRequired
      walletViewModel.viewModelScope.launch { walletViewModel.multipassLogin(silentLogin) }
    } else {

      // These keys must match the ones written in onSaveInstanceState.
      val savedToken = savedInstanceState.getString("savedAccessIdentifier")
      val savedUserJson = savedInstanceState.getString("savedUserIdentifier")
      if (savedToken != null && savedUserJson != null) {
        viewModel.value.token = savedToken

        val restoredViewModel = viewModel.value
        // The same adapter serializes the wallet in onSaveInstanceState, so the JSON round-trips
        // into currentWallet.
        restoredViewModel.currentWallet = CreditCardViewModel.buildAdapter()
            .fromJson(savedUserJson)
      } else {
        // Without both values the session cannot be rebuilt, so the error dialog ends the activity
        // on tap.
        showError(DialogErrorType.SystemError, null)
      }
    }

    getWindow().addFlags(Int.MIN_VALUE)
    setContentView(LayoutRes2.activity_wallet)
    // The bar is looked up once here and toggled later by the loading observer.
    val bar = findViewById<ProgressBar>(IdResources.progressbar)

    val mergedData = viewModel.value.mergedData
    val targetActivity = this


    // Emissions with no data or no user status are ignored; otherwise the status decides what
    // fills the content container.
    mergedData.observe(targetActivity) { data ->
      if (data != null) {
        val status = data.userStatus
        if (status != null) {
          // A theme colour string such as "#1E88E5" is parsed with Color.parseColor, which throws
          // on an unparsable string; without a theme colour, black_800 is used.
          val primaryColor = data.theme?.color?.primaryColor
          val color =
              if (primaryColor != null) {
                Color.parseColor(primaryColor)
              } else {
                ContextCompat.getColor(targetActivity, ColorRes2.black_800)
              }
          when (status) {
            UserStatus.VerificationRequired -> {
              // With successFlag set the welcome screen replaces the content; otherwise only a
              // verification dialog is shown over it and the background is left untinted.
              if (targetActivity.viewModel.value.initialParams.successFlag) {
                val welcomeFragment = WelcomeFragment()

                targetActivity.showFragmentWithDefaults(
                    welcomeFragment,
                    navMode = NavMode.PopStackAndAdd
                )

                targetActivity
                    .findViewById<View>(IdResources.content_fragment)
                    .background = ColorDrawable(color)
              } else {
                val dialog = WalletDialogFragment()

                val handler = WalletDialogHandler(targetActivity)

                dialog.listener = handler

                val fragmentManager = targetActivity.getSupportFragmentManager()

                // The "wallet.verify" tag is shared with the dialog shown from the error observer.
                dialog.showDialogSafely(
                    manager = fragmentManager,
                    tag = "wallet.verify"
                )
              }
            }
            UserStatus.ActivationRequired -> {
              // Activation shows the welcome screen on success and the passcode setup screen
              // otherwise, tinted the same way.
              val fragment =
                  if (targetActivity.viewModel.value.initialParams.successFlag) {
                    WelcomeFragment()
                  } else {
                    PasscodeSettingFragment()
                  }

              targetActivity.showFragmentWithDefaults(
                  fragment,
                  navMode = NavMode.PopStackAndAdd
              )

              targetActivity
                  .findViewById<View>(IdResources.content_fragment)
                  .background = ColorDrawable(color)
            }
            UserStatus.Active -> {
              val entryMethod = targetActivity
                  .viewModel
                  .value
                  .initialParams
                  .method
              // Check maps to null, which returns from the observer without changing the screen;
              // each other method maps to exactly one fragment.
              val fragment = when (entryMethod) {
                PayOfflineMethod.Check -> {
                  null
                }
                PayOfflineMethod.Manage -> ManageFragment()
                PayOfflineMethod.Settings -> WalletSettingsFragment()
                PayOfflineMethod.ConfirmToPay -> ConfirmToPayFragment()
                PayOfflineMethod.PayOffline -> {
                  // Both passcode branches reuse PasscodeEnterFragment and differ only in the
                  // destination string and, for StoredValue, a nested bundle.
                  val payOfflineFragment = PasscodeEnterFragment()
                  val args = Bundle()
                  args.putString("passcode.destination", "PayOffline")
                  payOfflineFragment.arguments = args
                  payOfflineFragment
                }
                PayOfflineMethod.StoredValue -> {
                  val storedValueFragment = PasscodeEnterFragment()
                  // Missing intent extras leave both ids null inside the nested bundle.
                  val storedValueId = targetActivity.getIntent().getExtras()?.getString("storedValueId")
                  val storedValueIdType =
                      targetActivity.getIntent().getExtras()?.getString("storedValueIdType")
                  val storedValueBundle =
                      bundleOf(
                          "stored.value.stored.value.id" to storedValueId,
                          "stored.value.stored.value.id.type" to storedValueIdType
                      )
                  val args = Bundle()
                  args.putString("passcode.destination", "StoredValue")
                  args.putBundle("passcode.destination.bundle", storedValueBundle)
                  storedValueFragment.arguments = args
                  storedValueFragment
                }
              } ?: return@observe

              // A fragment without arguments is shown with an empty bundle.
              val bundle = fragment.arguments ?: Bundle()

              targetActivity.showFragmentWithDefaults(
                  fragment,
                  bundle,
                  NavMode.PopStackAndAdd
              )

              targetActivity
                  .findViewById<View>(IdResources.content_fragment)
                  .background = ColorDrawable(color)
            }
            UserStatus.Restricted -> {
              val restrictedFragment = RestrictedFragment()

              targetActivity.showFragmentWithDefaults(
                  restrictedFragment,
                  navMode = NavMode.PopStackAndAdd
              )

              targetActivity
                  .findViewById<View>(IdResources.content_fragment)
                  .background = ColorDrawable(color)
            }
            else -> {
              // Any status not handled above is treated as an illegal user and ends in an error
              // dialog.
              targetActivity.showError(DialogErrorType.IllegalUser, WalletErrorCode.UserError.IllegalUserError)
            }
          }
        }
      }
    }

    val errorData = viewModel.value.errorData
    errorData.observe(targetActivity) { event ->
      when (event.info as ErrorKind) {
        ErrorKind.SystemError -> {
          targetActivity.showError(DialogErrorType.SystemError, event.walletErrorCode)
        }
        ErrorKind.LoginVerificationRequired -> {
          val dialog = WalletDialogFragment()
          // Unlike the verification-status path, this dialog reports to WalletResultHandler.
          val handler = WalletResultHandler(targetActivity)

          dialog.listener = handler

          val fragmentManager = targetActivity.getSupportFragmentManager()

          dialog.showDialogSafely(fragmentManager, "wallet.verify")
        }
        else -> Unit
      }
    }

    val successData = viewModel.value.successData

    successData.observe(targetActivity) { event ->
      if (event != null) {
        targetActivity.showError(
            when (event.info as ErrorCode) {
              ErrorCode.TokenAbandoned -> DialogErrorType.TokenAbandoned
              ErrorCode.TokenUnauthorized -> DialogErrorType.TokenUnauthorized
              ErrorCode.DuplicatedLoginDetected -> DialogErrorType.DuplicatedLogin
            },
            event.walletErrorCode
        )
      }
    }

    val checkStatusData = viewModel.value.checkStatusData

    checkStatusData.observe(targetActivity) { status ->
      if (status != null) {
        // Any non-null check status ends the activity at once with that status as the result.
        targetActivity.finishWithResult(status)
      }
    }

    val loadingData = viewModel.value.loadingData

    loadingData.observe(targetActivity) { isLoading ->
      if (isLoading != null) {
        bar.visibility = if (isLoading) View.VISIBLE else View.GONE
      }
    }

    val progressData = viewModel.value.progressData

    progressData.observe(targetActivity) { progress ->
      if (progress != null) {
        // The value goes straight to screenBrightness, where the window treats 0 to 1 as a
        // brightness level and a negative value as following the user's setting.
        val brightness: Float = progress
        val activityWindow = getWindow()
        if (activityWindow != null) {
          val attributes = activityWindow.attributes
          if (attributes != null) {
            attributes.screenBrightness = brightness
            // Assigning the attributes back is what makes the window apply the new brightness.
            getWindow().attributes = attributes
          }
        }
      }
    }

    val stateData = viewModel.value.stateData
    stateData.observe(targetActivity) { manager ->
      if (manager != null) {
        // isLight selects dark status bar icons for a light status bar colour.
        getWindow().setStatusBarColor(manager.colorInt)
        WindowCompat.getInsetsController(
            getWindow(),
            getWindow().getDecorView()
        ).setAppearanceLightStatusBars(manager.isLight)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    val tokenViewModel = viewModel.value
    val token = tokenViewModel.token
    // A null token is stored as null, which onCreate treats as missing and answers with a system
    // error.
    outState.putString("savedAccessIdentifier", token)

    val walletViewModel = viewModel.value
    val adapter = CreditCardViewModel.buildAdapter()
    val userJson = adapter.toJson(walletViewModel.currentWallet)
    outState.putString("savedUserIdentifier", userJson)
    super.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    onBackPressedDispatcher.addCallback {
      val backStackCount = getSupportFragmentManager().getBackStackEntryCount()
      // With one fragment or none on the back stack, back ends the flow with Cancel instead of
      // leaving the container empty.
      if (backStackCount <= 1) {
        this@WalletActivity.finishWithResult(DialogErrorType.Cancel)
      } else {
        // Disabling this callback for one dispatch lets the press fall through to default
        // handling, which pops the back stack; it is re-enabled for the next press.
        isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        isEnabled = true
      }
    }
  }
}
