/*
 * Shows the detail page for one physical store: a header with name, phones, picture and tags, an
 * address line that opens map navigation, business hours, an image gallery, an introduction web
 * view and a note web view. On each resume it either binds a store passed in the arguments or
 * fetches one from the web API by id and binds that. onCreateView builds the ScrollDetailBinding
 * by hand, onViewCreated inflates the gallery stub and titles the sections, and onDestroyView
 * drops the binding. A failed fetch or bind shows a dialog that retries with shopDetailId or
 * leaves the page.
 */
package com.torlanix.pelsato.dotNet

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import api.WebApiClient
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout
import app.startup3.CommonStrings
import app.resource.ids.DrawableRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.startup3.WebViewConfigurer
import app.binding2.LinearRootBinding
import app.binding2.ScrollDetailBinding
import app.binding2.ShopDetailSectionBinding
import app.binding2.StoreInfoBinding
import app.dialogs.AlertDialogHelper
import app.rx.ErrorHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.location.AdultCensorSettings
import app.pelsato.storedetail.IntroWebViewLauncher
import app.pelsato.storedetail.LinkSpan
import app.pelsato.storedetail.MapNavigateClickListener
import app.pelsato.storedetail.StoreDetailInflateListener
import app.pelsato.storedetail.StoreTagViewFactory
import app.theme.TintUtils
import app.salepage3.DimenUtils
import app.salepage3.ThemeColors
import app.image.ImageLoader
import util.StringUtils
import app.tracking.action.PaddedSquareImageView

class O2OStoreDetailFragment : ActionBarFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: ScrollDetailBinding? = null
    /**
     * Must be set before bindLocationDetail binds a non-empty gallery. The gallery stub's inflate
     * listener is registered in onCreateView, and the stub is inflated in onViewCreated, before
     * onResume can bind.
     */
    lateinit var galleryBinding: LinearRootBinding
    /**
     * Read from the arguments on every resume with -1 as the default. The retry button in
     * showLoadError uses it again.
     */
    internal var shopDetailId: Int = 0
    /**
     * Holds either the Parcelable store from the arguments or the datum from the API.
     * bindLocationDetail reads only this field, so it must be set before each bind.
     */
    internal var locationData: LocationListDataList? = null

    /**
     * launchWhenStarted keeps the block suspended while the fragment is below STARTED, so the
     * fetch and bind only run while the page is started. Each call starts a new fetch. It is
     * called from onResume and from the retry button.
     */
    internal fun getDataFromRemote(locationId: Int) {
        lifecycleScope.launchWhenStarted {
            launch {
                fetchLocationDetail(locationId, logErrors = true)
            }
        }
    }

    /**
     * Stores the datum and binds it only when the HTTP call succeeded and the body has a datum.
     * Every other outcome goes to the catch block below. The only caller passes logErrors = true.
     */
    private suspend fun fetchLocationDetail(locationId: Int, logErrors: Boolean) {
        try {
            val response = WebApiClient.getWebApiService().getLocationDetail(locationId)
            if (response.isSuccessful) {
                val data = response.body()
                // A successful response with a null body or datum is turned into an exception, so
                // it shows the same retry dialog as a network failure. A response that is not
                // successful is turned into an exception the same way.
                if (data?.datum != null) {
                    locationData = response.body()?.datum
                    bindLocationDetail()
                } else {
                    throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                }
            } else {
                throw RuntimeException("unsuccessful response from /webapi/LocationV2/GetLocationDetail api")
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine can end when its scope is cancelled, and
            // no error dialog appears for it.
            if (e is CancellationException) throw e
            if (logErrors) ErrorHandler.handleError(e)
            // The retry dialog is shown for every caught error other than cancellation, including
            // a throw from bindLocationDetail itself.
            showLoadError()
        }
    }

    /**
     * The store introduction could not be fetched or shown: its web view is hidden, so no blank
     * section stays on the page.
     */
    internal fun onIntroductionFailed() {
        binding.thirdSection.sectionWebView.visibility = View.GONE
    }

    /**
     * This runs again on every resume. Tags and the gallery images in galleryBinding.rootView are
     * cleared first before they are added again. The gallery stub must already be inflated in
     * onViewCreated so galleryBinding is initialised before any non-empty gallery is bound.
     */
    private fun bindLocationDetail() {
        // 店家標題
        val b = binding
        val s = b.secondSection
        val data = locationData
        s.o2oStoreDetailHeaderTitle.text = data?.name

        // 電話與手機
        bindLinkText(
            s.o2oStoreDetailHeaderTel,
            StringBuffer().run {
                // Builds the phone text from the prefix and number. For example, telPrepend "02"
                // and tel "1234" give "(02)1234". If both are empty, the result is an empty
                // string, and bindLinkText then hides the view.
                if (data != null) {
                    if (!StringUtils.isEmpty(data.telPrepend)) append("(${data.telPrepend})")
                    if (!StringUtils.isEmpty(data.tel)) append(data.tel)
                }
                takeIf { it.isNotEmpty() }?.toString().orEmpty()
            }
        )
        bindLinkText(s.o2oStoreDetailHeaderMobile, data?.mobile.orEmpty())

        // 店家圖
        data?.let {
            // The header picture is only loaded when imageUrl is non-null. Otherwise the image
            // view is left as it is.
            it.imageUrl?.let { imageUrl ->
                ImageLoader.getInstance(requireContext()).loadImage(s.o2oStoreDetailHeaderPic, imageUrl)
            }
        }

        // 分店標籤
        s.o2oDetailTag.removeAllViews()
        // The tags are rebuilt from locationData after the container is cleared, so binding again
        // on a later resume does not add the tags twice.
        StoreTagViewFactory(requireContext()).buildTagViews(locationData).forEach {
            binding.secondSection.o2oDetailTag.addView(it)
        }

        // 店家地址
        val address = data?.address.orEmpty()
        bindAddress(address)

        // 營業時間
        val normalTime = data?.normalTime
        val weekendTime = data?.weekendTime
        val operationTime = data?.operationTime
        val f = binding.firstSection
        // Each time line is hidden when its value is null or blank, so a store with only normal
        // hours shows one line.
        setLabeledText(f.normalTimeText, normalTime, StringRes2.o2o_shop_normal_time)
        setLabeledText(f.weekendTimeText, weekendTime, StringRes2.o2o_shop_weekend_time)
        setLabeledText(f.operationTimeText, operationTime, StringRes2.o2o_shop_others_time)

        // 店家介紹頁面
        val blurImage: ImageView = b.thirdSection.blurImage
        val webView: WebView = b.thirdSection.sectionWebView
        // 建立圖片展示
        val galleryLists = data?.galleryLists
        // Each gallery URL becomes a PaddedSquareImageView with the default background while its
        // image loads.
        if (galleryLists != null && galleryLists.isNotEmpty()) {
            galleryBinding.rootView.removeAllViews()
            galleryLists.forEach {
                val imageView = PaddedSquareImageView(requireContext()).also { imageView ->
                    imageView.background = ResourcesCompat.getDrawable(resources, DrawableRes2.bg_default, requireActivity().theme)
                    // childCount is checked before this image is added, so only the first image
                    // keeps its default layout params. Every later image gets an 8dp top margin.
                    // Three images get margins of 0, 8 and 8 dp.
                    if (galleryBinding.rootView.childCount != 0) {
                        imageView.setLayoutParams(
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).also { lp ->
                                lp.topMargin = DimenUtils.dpToPx(8f, resources.displayMetrics)
                            }
                        )
                    }
                }
                ImageLoader.getInstance(requireContext()).loadImage(imageView, it)
                galleryBinding.rootView.addView(imageView)
            }
        } else {
            // A null or empty gallery list hides the whole gallery stub.
            b.thirdSection.galleryStub.visibility = View.GONE
        }

        // When the adult censor filter is active, the blur image replaces the introduction web
        // view, and the introduction is not loaded at all.
        if (AdultCensorSettings.instance.isFilterActive()) {
            blurImage.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImage.visibility = View.GONE
            // IntroWebViewLauncher is started in a lifecycle coroutine that waits for STARTED. If
            // the introduction fails, onIntroductionFailed hides this web view.
            lifecycleScope.launchWhenStarted {
                IntroWebViewLauncher(this, true, this@O2OStoreDetailFragment, webView).start()
            }
        }

        // 備註
        val remark = data?.remark
        // The note section is shown only for a non-empty remark. The same censor rule as the
        // introduction picks between the blur image and the web view.
        if (!StringUtils.isEmpty(remark)) {
            val noteWebView = binding.fourthSection.sectionWebView
            val noteBlueImage = binding.fourthSection.blurImage
            if (AdultCensorSettings.instance.isFilterActive()) {
                noteBlueImage.visibility = View.VISIBLE
                noteWebView.visibility = View.GONE
            } else {
                noteBlueImage.visibility = View.GONE
                noteWebView.visibility = View.VISIBLE
            }
            // Built-in zoom controls are turned on while zoom support is turned off, and
            // JavaScript is disabled for the remark HTML.
            val settings = noteWebView.settings
            settings.setBuiltInZoomControls(true)
            settings.setSupportZoom(false)
            settings.setJavaScriptEnabled(false)
            // The remark is loaded as HTML text with a null base URL. locationData is the same
            // object as data here, and its remark was checked non-empty above.
            noteWebView.loadDataWithBaseURL(null, locationData!!.remark, "text/html", "UTF-8", null)
            WebViewConfigurer.configureWebView(noteWebView)
        } else {
            // An empty remark hides the whole note section, including its title.
            b.fourthSection.rootView.visibility = View.GONE
        }
    }

    /**
     * An empty text hides the view. Otherwise the whole text gets an underline and a LinkSpan over
     * the full range, and the view is shown again in case an earlier bind hid it.
     */
    private fun bindLinkText(textView: TextView, text: String) {
        if (StringUtils.isEmpty(text)) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(LinkSpan(this), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        // Without a link movement method, clickable spans in a TextView get no taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets the address text and tints its left compound drawable. The text is shown even when it
     * is empty, and the click listener from onViewCreated stays attached either way.
     */
    private fun bindAddress(address: String) {
        val addressView = binding.titleText
        addressView.setText(address)
        val linkColor = Color.parseColor("#428bca")
        val pressedColor = Color.parseColor("#428bca")
        // compoundDrawables is ordered left, top, right, bottom, so indexes 0 and 2 are the left
        // and right icons. The layout must provide a left icon for the wrap below.
        val drawables = addressView.compoundDrawables

        val leftDrawable = DrawableCompat.wrap(drawables[0])
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same drawable resource.
        leftDrawable.mutate()
        DrawableCompat.setTintList(
            leftDrawable,
            TintUtils.createColorStateList(linkColor, pressedColor)
        )

        val rightDrawable = DrawableCompat.wrap(drawables[2])

        // Only the left and right icons are passed back, so any top or bottom drawable is removed.
        addressView.setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable,
            null,
            rightDrawable,
            null
        )
    }

    /**
     * Shows the label string from resources directly followed by the input text.
     *
     * If input text is null or blank, the text view will be hidden.
     */
    private fun setLabeledText(textView: TextView, text: String?, labelResId: Int) {
        // For example, a label resource "Hours: " and text "10:00-22:00" give "Hours:
        // 10:00-22:00", with no separator added.
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = resources.getString(labelResId) + text
            textView.visibility = View.VISIBLE
        }
    }

    private fun showLoadError() {
        // The refresh button starts a new fetch with shopDetailId. The back button leaves the page
        // through the activity's back handling.
        AlertDialogHelper.showConfirmDialog(
            requireContext(),
            getString(StringRes2.o2olocation_detail_api_error),
            false,
            getString(StringRes2.o2olocation_detail_dialog_refresh),
            { _, _ ->
                getDataFromRemote(shopDetailId)
            },
            getString(StringRes2.o2olocation_detail_dialog_back),
            { _, _ ->
                requireActivity().onBackPressed()
            }
        )
    }

    /**
     * Every required view is looked up by id, and a missing one throws with the resource name of
     * that id. The header children are looked up inside the header view only.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.o2o_store_detail, container, false)
        val o2o_store_detail_addr = ViewBindings.findChildViewById<TextView>(view, IdResources.o2o_store_detail_addr)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_addr)}")
        val firstSection = ViewBindings.findChildViewById<View>(view, IdResources.o2o_store_detail_bizhours_section)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_bizhours_section)}")
        val firstSectionBinding = ShopDetailSectionBinding.bind(firstSection)
        val o2o_store_detail_header = ViewBindings.findChildViewById<View>(view, IdResources.o2o_store_detail_header)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_header)}")
        val o2o_detail_tag = ViewBindings.findChildViewById<StackLayout>(o2o_store_detail_header, IdResources.o2o_detail_tag)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_detail_tag)}")
        val o2o_store_detail_header_mobile = ViewBindings.findChildViewById<TextView>(o2o_store_detail_header, IdResources.o2o_store_detail_header_mobile)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_header_mobile)}")
        val o2o_store_detail_header_pic = ViewBindings.findChildViewById<ImageView>(o2o_store_detail_header, IdResources.o2o_store_detail_header_pic)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_header_pic)}")
        val o2o_store_detail_header_tel = ViewBindings.findChildViewById<TextView>(o2o_store_detail_header, IdResources.o2o_store_detail_header_tel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_header_tel)}")
        val o2o_store_detail_header_title = ViewBindings.findChildViewById<TextView>(o2o_store_detail_header, IdResources.o2o_store_detail_header_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_header_title)}")
        // The header root must be a RelativeLayout, or this cast throws.
        val storeInfo = StoreInfoBinding(
            o2o_store_detail_header as RelativeLayout,
            o2o_detail_tag,
            o2o_store_detail_header_mobile,
            o2o_store_detail_header_pic,
            o2o_store_detail_header_tel,
            o2o_store_detail_header_title
        )
        val o2o_store_detail_intro_section = ViewBindings.findChildViewById<View>(view, IdResources.o2o_store_detail_intro_section)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_intro_section)}")
        val o2o_store_detail_intro_sectionb = ShopDetailSectionBinding.bind(o2o_store_detail_intro_section)
        val o2o_store_detail_note_section = ViewBindings.findChildViewById<View>(view, IdResources.o2o_store_detail_note_section)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(IdResources.o2o_store_detail_note_section)}")
        val o2o_store_detail_note_sectionb = ShopDetailSectionBinding.bind(o2o_store_detail_note_section)
        // The argument order sets the field names used elsewhere: titleText is the address view,
        // firstSection is business hours, secondSection is the header, thirdSection is the
        // introduction and fourthSection is the note.
        val bindingData = ScrollDetailBinding(
            view as ScrollView,
            o2o_store_detail_addr,
            firstSectionBinding,
            storeInfo,
            o2o_store_detail_intro_sectionb,
            o2o_store_detail_note_sectionb
        ).also { this._binding = it }

        // The listener is registered here so it is already attached when onViewCreated inflates
        // the stub.
        bindingData.thirdSection.galleryStub.setOnInflateListener(StoreDetailInflateListener(this))
        return bindingData.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Arguments are read again on every resume. With the default of -1 and no Parcelable
        // store, nothing is fetched or bound.
        shopDetailId = requireArguments().getInt("com.torlanix.pelsato.shopDetail", -1)
        locationData = requireArguments().getParcelable("o2oStore")
        setActionBarTitleRes(StringRes2.actionbar_title_physicalstore_info)
        // A Parcelable store in the arguments wins over the id. When only an id is given, the
        // store is fetched again on every resume, because locationData is overwritten with the
        // null argument first.
        if (locationData != null) {
            bindLocationDetail()
        } else if (shopDetailId > 0) {
            getDataFromRemote(shopDetailId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The page view is reported on every start, including when the user returns to the page.
        trackPage(getString(CommonStrings.ga_screen_name_o2o_location_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding

        // The stub is inflated here, before the first resume, so galleryBinding is ready when a
        // gallery is bound.
        b.thirdSection.galleryStub.inflate()
        val businessHours = resources.getString(StringRes2.business_hours)
        b.firstSection.let {
            it.sectionTitleText.text = businessHours
            TintUtils.tintViewBackground(
                ThemeColors.getCommonHeaderColor(),
                it.sectionTitleText,
                ThemeColors.getCommonHeaderColor()
            )
        }
        val storeIntro = resources.getString(StringRes2.store_intro)
        b.thirdSection.let {
            it.sectionTitleText.text = storeIntro
            TintUtils.tintViewBackground(
                ThemeColors.getCommonHeaderColor(),
                it.sectionTitleText,
                ThemeColors.getCommonHeaderColor()
            )
        }
        val note = resources.getString(StringRes2.note)
        b.fourthSection.let {
            it.sectionTitleText.text = note
            TintUtils.tintViewBackground(
                ThemeColors.getCommonHeaderColor(),
                it.sectionTitleText,
                ThemeColors.getCommonHeaderColor()
            )
        }
        b.titleText.setOnClickListener(MapNavigateClickListener(this))
        // All sections share the ShopDetailSectionBinding layout, so the parts a section does not
        // use are hidden. The time layouts are hidden in the introduction and note sections, and
        // the web view is hidden in the business hours section.
        b.thirdSection.openTimeLayout.visibility = View.GONE
        b.fourthSection.openTimeLayout.visibility = View.GONE
        b.firstSection.sectionWebView.visibility = View.GONE
    }
}
