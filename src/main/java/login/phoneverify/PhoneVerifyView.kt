/*
 * Phone-number form that asks a shared view model to check the entered number and, on success,
 * routes to the verification-code screen. The view model is built lazily with a repository that
 * holds language settings and a token repository, and its first use is the country-list fetch in
 * init. Clicking verify disables the button and shows a spinner, and the success or error observer
 * registered in onAttachedToWindow restores the button. The observers for the country list,
 * success and error are added on attach and removed on detach, so they are only registered while
 * the view is attached.
 */
package login.phoneverify

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.account.AccountStage
import app.binding2.MemberSettingVerifyPhoneNumberBinding as EditTextFormBinding
import app.dialogs.AlertDialogHelper
import app.image.ToastHelper
import app.image.ViewUtils
import app.resource.ids.ColorRes2
import app.route.login.AppRoutes
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import app.startup3.LayoutIds
import com.torlanix.data.model.login.CountryProfile
import countryselect.CountrySelectViewBinder
import countryselect.OnCountrySelectedListener
import kotlin.jvm.internal.Ref
import recaptcha.TokenRepository

class PhoneVerifyView(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : ConstraintLayout(context, null, 0) {
    val binding: EditTextFormBinding =
        EditTextFormBinding.inflate(ToastHelper.getLayoutInflater(context), this, true)
    /**
     * The repository's token provider is attached to the activity found from this view when there
     * is one; when no activity is found, the provider stays unattached.
     */
    private val viewModelLazy = lazy {
        val repository = MemberSettingVerifyPhoneRepo(
            LanguageSettings(context),
            TokenRepository().apply {
                ViewUtils.findActivity(this@PhoneVerifyView)?.let { activity ->
                    tokenProvider.value.attach(activity)
                }
            }
        )
        // ViewModelProvider returns the VerifyPhoneViewModel already held by viewModelStoreOwner
        // if there is one, so views sharing an owner share its state, and in that case the
        // repository built above goes unused.
        ViewModelProvider(viewModelStoreOwner, VerifyPhoneViewModelFactory(repository))
            .get(VerifyPhoneViewModel::class.java)
    }
    private val viewModel by viewModelLazy
    /**
     * When set, the success route targets this container; when null, ContentFrameRoute supplies
     * content_frame and -1 is passed as the id.
     */
    var fragmentContainerId: Int? = null

    /**
     * Set true only by the success observer and never cleared in this class.
     */
    var phoneVerifyPass = false
    /**
     * Chooses BindPhoneAndSetPassword over BindPhone as the verification type passed to the code
     * route.
     */
    var shouldSetPassword = false
    /**
     * Read only in onAttachedToWindow, so it must be set before the view is attached to take
     * effect.
     */
    var shouldShowHint = true
    private var onCheckPhoneValidListener: (() -> Unit)? = null

    init {
        ThemeColorManager.styleBlackTag(binding.verifyButton)
        ThemeColorManager.styleBlackTag(binding.verifyButton)

        binding.countryCode.setOnClickListener {
            showCountryDialog()
        }

        binding.verifyButton.setOnClickListener {
            onVerifyClick(it)
        }

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Only restyles the button; clicks with empty text are ignored in onVerifyClick rather
            // than blocked here.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty().not()) {
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.verifyButton)
                } else {
                    ThemeColorManager.getInstance().let { themeColorManager ->
                        ThemeColorManager.styleBlackTag(binding.verifyButton)
                    }
                }
            }
        })

        viewModel.fetchCountryList()
    }

    /** True once the phone number has passed verification in this view. */
    fun verifyPhoneNumberValid(): Boolean = phoneVerifyPass

    fun setOnCheckPhoneValidListener(listener: () -> Unit) {
        onCheckPhoneValidListener = listener
    }

    private fun onVerifyClick(view: View) {
        binding.phoneNumber.text.let {
            // Empty input sends no request and leaves the button enabled.
            if (!it.isEmpty()) {
                ToastHelper.hideKeyboard(context, view)
                with(binding) {
                    // The button stays disabled with hidden text until the success or error
                    // observer restores it.
                    verifyButton.isEnabled = false
                    verifyButton.setTextColor(Color.TRANSPARENT)
                    progressBar.visibility = View.VISIBLE
                    viewModel.checkPhoneNumber(binding.phoneNumber.text.toString())
                }
            }
        }
    }

    fun showCountryDialog() {
        val countryList = viewModel.countryList.value ?: emptyList()
        val selectedCountry = viewModel.repository.selectedCountry

        // With one or no countries, or no current selection, the dialog is not opened.
        if (countryList.size > 1 && selectedCountry != null) {
            // The holder lets the cancel and select listeners, which are built before the dialog
            // exists, dismiss it once show assigns it below.
            val dialog = Ref.ObjectRef<AlertDialog>()
            val countrySelectView = LayoutInflater.from(context)
                .inflate(LayoutIds.login_dialog_select_country, null)

            val cancelListener: () -> Unit = { dialog.element?.dismiss() }
            val selectListener = object : OnCountrySelectedListener {
                override fun onCountrySelected(countryProfile: CountryProfile) {
                    setSelectedCountry(countryProfile)
                    dialog.element?.dismiss()
                }
            }
            CountrySelectViewBinder(
                countrySelectView,
                countryList,
                selectedCountry,
                cancelListener,
                selectListener
            )
            dialog.element = AlertDialog.Builder(context).apply {
                setView(countrySelectView)
            }.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedCountry(c: CountryProfile?) {
        viewModel.repository.selectedCountry = c
        // For example, aliasCode TW and countryCode 886 give "TW +886"; a null country gives " +".
        binding.countryCode.text = "${c?.aliasCode ?: ""} +${c?.countryCode ?: ""}"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.subtitleText.visibility =
            if (shouldShowHint) View.VISIBLE else View.GONE

        // Each emission redisplays the repository's selection; more than one country shows the
        // picker icon with black text, otherwise the icon is hidden and the text uses
        // cms_color_black_40.
        viewModel.countryList.observe(lifecycleOwner) { list ->
            setSelectedCountry(viewModel.repository.selectedCountry)
            val countryNumber = list.size
            if (countryNumber > 1) {
                binding.iconImage.visibility = View.VISIBLE
                binding.countryCode.setTextColor(context.getColor(ColorRes2.cms_color_black))
            } else {
                binding.iconImage.visibility = View.GONE
                binding.countryCode.setTextColor(context.getColor(ColorRes2.cms_color_black_40))
            }
        }

        // 驗證成功後要開啟填寫驗證碼頁
        viewModel.verifyCodeState.observe(lifecycleOwner) {
            // Marks the number as verified before the listener runs, so verifyPhoneNumberValid
            // returns true inside it.
            phoneVerifyPass = true
            binding.verifyButton.isEnabled = true
            binding.verifyButton.setTextColor(Color.WHITE)
            binding.progressBar.visibility = View.GONE
            onCheckPhoneValidListener?.invoke()
            // 跳轉驗證碼頁面
            AppRoutes.loginChecksumRoute(
                countryCode = it.countryCode,
                aliasCode = it.aliasCode,
                countryProfileId = it.countryProfileId,
                phoneNumber = it.phone,
                verifyType = if (shouldSetPassword)
                    AccountStage.BindPhoneAndSetPassword.value
                else AccountStage.BindPhone.value,
                fromResetFlow = false,
                isSmsOutOfLimit = it.isSmsOutOfLimit,
                token = "",
                fragmentContainerId = fragmentContainerId ?: -1
            ).apply {
                // A set container id points the route's result action at that container; otherwise
                // ContentFrameRoute applies the content_frame setup with a back-stack add.
                fragmentContainerId?.let { id ->
                    withInfo {
                        addResultAction {
                            containerId = id
                        }
                    }
                    navigateWithCallback(this@PhoneVerifyView.context)
                } ?: run {
                    withInfo(ContentFrameRoute)
                    navigateWithCallback(this@PhoneVerifyView.context)
                }
            }
        }

        // Errors re-enable the button and show the message in a dialog, and that message may be
        // empty text.
        viewModel.messageState.observe(
            lifecycleOwner
        ) { er ->
            binding.verifyButton.isEnabled = true
            binding.verifyButton.setTextColor(Color.WHITE)
            binding.progressBar.visibility = View.GONE
            AlertDialogHelper.showMessageDialog(
                context,
                er.message,
                null
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registrations in onAttachedToWindow so that repeated attach and detach
        // cycles do not stack duplicate observers.
        viewModel.countryList.removeObservers(lifecycleOwner)
        viewModel.verifyCodeState.removeObservers(lifecycleOwner)
        viewModel.messageState.removeObservers(lifecycleOwner)
    }
}
