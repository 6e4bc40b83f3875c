/*
 * Builds the search screen: a themed toolbar and SearchView, plus a RecyclerView that lists
 * history, suggestions and recommendations, and turns taps on those rows into a search launch.
 * SearchPageViewModel lives in the activity's view model store and is built around a SearchRepo
 * holding an InMemoryProductCardStore. ProductCardViewModel lives in the fragment's own store and
 * receives that same store. onCreateView wires the views, registers the LiveData observers and
 * then calls initData, while onAttach observes loading state to drive the progress bar and
 * scrolling. Every search goes through startSearch, which can record the keyword in
 * SearchHistoryRepo before opening results through AppNavigator.
 */
package com.torlanix.search

import android.app.Application
import analytics.AnalyticsTracker
import androidx.appcompat.app.AppCompatActivity
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.tracking.action.SearchResultAction
import app.startup3.AppContextHolder
import app.AppStringRes
import app.startup3.BottomNavigationHelper
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import com.torlanix.base.config.AppSettingConfig
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.utils.AppNavigator
import app.adapter.item.MultiTypeItem as ItemWrapper
import brivanor.cardmanager.handlers.ViewClickListener
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.resources.ResourceProviderHolder
import app.search.SearchPageRecommendARepo
import app.search.SearchResultPageRecommendARepo
import searchdata.SearchCollectionsUpdater
import app.search.SearchHistoryRepo
import app.search.SearchQueryListener
import app.search.SearchRefresher
import app.search.SearchRepo
import app.search.SearchResultsUpdater
import app.search.SearchViewModelFactory
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.theme.TintUtils
import productcard2.InMemoryProductCardStore

class SearchPageFragment : RetrofitActionBarFragment() {

    /**
     * Lazy so that requireContext is only called once the fragment is attached; the same instance
     * is handed to the view model factory and used by startSearch to save keywords.
     */
    val historyStoreLazy = lazy { SearchHistoryRepo(requireContext()) }
    /**
     * Read both to choose the search hint and as a constructor argument of SearchRepo.
     */
    val configLazy = lazy { AppSettingConfig(requireContext()) }

    /**
     * The store of the activity-scoped SearchRepo, also handed to the product card factory, so a
     * fragment made anew while that view model lives on uses the same store. onCreateView sets its
     * name and stateFlow; both view models therefore see the search category settings.
     */
    val searchTracker: InMemoryProductCardStore get() = viewModelLazy.value.repo.dataSource
    /**
     * Scoped to the activity's store, so the factory only runs when that store holds no
     * SearchPageViewModel yet; otherwise the existing instance, with its repo and store, is
     * returned and the objects built here are not created.
     */
    val viewModelLazy = createViewModelLazy(SearchPageViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            val application = context?.applicationContext
            SearchViewModelFactory(application as Application,
                SearchRepo(InMemoryProductCardStore(),
                    SearchPageRecommendARepo(requireContext()),
                    SearchResultPageRecommendARepo(requireContext()),
                    configLazy.value),
                historyStoreLazy.value)
        })
    /**
     * Scoped to this fragment's store; building its factory reads searchTracker, which in turn
     * forces viewModelLazy to create or fetch the activity-scoped view model first.
     */
    val suggestViewModelLazy = createViewModelLazy(
        ProductCardViewModel::class,
        { viewModelStore },
        factoryProducer = {
            ProductCardViewModelFactory(
                requireContext(),
                searchTracker,
            )
        },
    )
    /**
     * onCreateView resets this to DEFAULT_INDEX (0); onResume re-pushes suggestStrings to the view
     * model only while it equals activeSuggestMode (1).
     */
    var suggestMode: Int = SUGGEST_MODE.DEFAULT_INDEX
    val activeSuggestMode: Int = 1
    val suggestStrings = ArrayList<String>()
    lateinit var progressBar: ProgressBar

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, not once per creation.
        AnalyticsTracker.getInstance().trackView(
            getString(StringRes2.fa_search), null, null)

        BottomNavigationHelper.syncBottomNavigation(this.activity)
        if (suggestMode == activeSuggestMode) {
            viewModel.updateSearchItems(suggestStrings)
        }
    }

    /**
     * The observer uses the fragment itself as owner, and LiveData only delivers once that owner
     * is started, which is after onCreateView has assigned progressBar and recyclerView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.loadingStateLiveData
            .observe(this) {
                // ToggleState shows or hides the spinner; IndexState scrolls the list to the given
                // position; any other state is ignored.
                if (it is SearchUiState.ToggleState) {
                    if (it.enabled) progressBar.visibility = View.VISIBLE else progressBar.visibility =
                        View.GONE
                } else if (it is SearchUiState.IndexState) {
                    recyclerView.smoothScrollToPosition(it.index)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.search_layout, container, false)

        // hide the toolbar2 in SearchPageActivity
        (activity as? SearchPageActivity)?.toolbar2?.visibility = View.GONE
        val toolbar: Toolbar = view.findViewById(IdResources.activity_main_toolbar)
        // The navigation icon is drawn from a string resource and coloured with the sub-theme
        // colour, falling back to default_sub_theme_color.
        toolbar.navigationIcon = createStateIconDrawable(
            toolbar.context,
            StringRes2.ico_menu,
            textColor = ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color),
        )
        toolbar.setNavigationOnClickListener(ViewClickListener(3, this, toolbar))
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        setActionBarTitleRes(AppStringRes.search_page_title)

        val searchView: SearchView = view.findViewById(IdResources.searchView)
        // Both calls keep the SearchView expanded with its text field open instead of collapsing
        // it to an icon.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        // replace searchview hint
        if (configLazy.value.isEnablePartNumberSearch) {
            searchView.queryHint =
                getString(
                    AppStringRes.search_placeholder_with_part_number,
                    configLazy.value.partNumberFieldDefinition,
                )
        } else {
            searchView.setQueryHint(getString(StringRes2.action_search_product))
        }

        TintUtils.tintSearchIcon(searchView, androidx.appcompat.R.id.search_voice_btn)
        TintUtils.tintSearchIcon(searchView, androidx.appcompat.R.id.search_close_btn)
        TintUtils.tintSearchIcon(searchView, androidx.appcompat.R.id.search_mag_icon)
        TintUtils.tintSearchIcon(searchView, androidx.appcompat.R.id.search_button)

        // reset underline
        val searchPlate = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        // The background is wrapped and set back on the view so that the tint applied next is the
        // one drawn.
        val searchPlateWrapper: Drawable = DrawableCompat.wrap(searchPlate.background)
        searchPlate.background = searchPlateWrapper
        DrawableCompat.setTint(searchPlateWrapper,
            ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color))
        val submitArea = searchView.findViewById<View>(androidx.appcompat.R.id.submit_area)
        val submitAreaWrapper: Drawable = DrawableCompat.wrap(submitArea.background)
        submitArea.background = submitAreaWrapper
        DrawableCompat.setTint(submitAreaWrapper,
            ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color))

        // reset hint icon tint color
        try {
            // the hint icon is a private field of SearchView, read through reflection
            val field = searchView::class.java.getDeclaredField("mSearchHintIcon")
            field.isAccessible = true
            val drawable = field[searchView] as Drawable
            val searchHintWrapper: Drawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(searchHintWrapper, ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color))
        } catch (e: Exception) {
        }
        // customize cursor
        try {
            // The cursor drawable is tinted, then set on the text field, which is found by the
            // name search_src_text in the app's package; any exception here leaves the default
            // cursor.
            val customDrawable = ResourcesCompat.getDrawable(searchView.resources,
                DrawableResources.cursor,
                searchView.context.theme)
            DrawableCompat.setTint(customDrawable!!, ThemeColorManager.getInstance().getSubThemeColorRes(
                AppContextHolder.context.resources.getColor(ColorRes2.color_cursor), ColorRes2.default_sub_theme_color))
            val searchAutoCompleteTextView =
                searchView.findViewById<AutoCompleteTextView>(
                    searchView.resources
                        .getIdentifier("search_src_text", "id", searchView.context.packageName)
                )
            searchAutoCompleteTextView.setTextCursorDrawable(customDrawable)
        } catch (e: Exception) {
        }
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The text field is looked up again by the appcompat id; text and hint both get the same
        // search font colour, and only if the field was found.
        val searchAutoCompleteTextView = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        if (searchAutoCompleteTextView != null) {
            searchAutoCompleteTextView.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(
                ResourceProviderHolder.getInstance().provider.resources.getColor(ColorRes2.font_navi_search),
                ColorRes2.default_sub_theme_color))
            searchAutoCompleteTextView.setHintTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(
                ResourceProviderHolder.getInstance().provider.resources.getColor(ColorRes2.font_navi_search),
                ColorRes2.default_sub_theme_color))
        }
        // Searchable info comes from the hosting activity's component; typed queries go to
        // SearchQueryListener, which receives this fragment.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.setOnQueryTextListener(
            SearchQueryListener(this))

        // The shipping type from the fragment arguments is attached as app search data, and
        // startSearch forwards the same argument; with no argument, a null value is stored.
        val appData = Bundle()
        appData.putString("com.torlanix.search.SHIPPING_TYPE", arguments?.getString("com.torlanix.search.SHIPPING_TYPE"))
        searchView.setAppSearchData(appData)

        progressBar = view.findViewById(IdResources.search_progressbar)

        recyclerView = view.findViewById(IdResources.search_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        // The header's clear action empties the selectable items, collapses the history list and
        // wipes the stored search history preferences.
        adapter = SearchResultAdapter().apply {
            itemListener = suggestionListener
            headerListener = object : SearchResultAdapter.ClearHistoryListener {
                override fun onClear() {
                    viewModel.run {
                        removeSelectableItems()
                        showMoreHistory = false
                        searchViewSharedPreference.clear()
                    }
                }
            }
        }

        recyclerView.adapter = adapter
        suggestMode = SUGGEST_MODE.DEFAULT_INDEX

        // This sets name and stateFlow on the shared store; because searchTracker reads
        // viewModelLazy, this also ensures the activity-scoped view model exists.
        searchTracker.run {
            this.name = getString(StringRes2.ga_data_category_search)
            this.stateFlow = SearchResultAction()
        }


        val resultsUpdater = SearchResultsUpdater(this)
        // Observers are bound to viewLifecycleOwner so they are dropped when the view is
        // destroyed; non-null item lists are copied into an ArrayList<Any> and null is passed on
        // as null.
        viewModel.searchItemsOutput
            .observe(viewLifecycleOwner) { items -> resultsUpdater(items?.let { ArrayList<Any>(it) }) }
        viewModel.recommendLiveEvent.observe(viewLifecycleOwner, Observer(SearchRefresher(this)))
        viewModel.collectionsLiveData.observe(viewLifecycleOwner, SearchCollectionsUpdater(this))
        // initData is called only after all three observers are registered.
        viewModel.initData()

        return view
    }

    val viewModel: SearchPageViewModel
        get() = viewModelLazy.value


    /**
     * Taps are dispatched on wrapper.type, and unlisted types do nothing. History (1) and
     * suggestion (4) taps also log a GA event. Part number types (6 and 7) start a search with
     * isPartNo true, and every searching branch records the keyword.
     */
    val suggestionListener = object : SearchResultAdapter.SearchActionListener {
        override fun onWrapperClick(wrapper: ItemWrapper<*>, i: Int) {
            when (wrapper.type) {
                // search history keyword
                1 -> {
                    // The view model handles the history click first, and the search is then
                    // launched with the same text.
                    viewModel.handleKeywordHistoryClickEvent(wrapper, i)

                    AnalyticsTracker.logGaEvent3(
                        getString(StringRes2.ga_data_category_search),
                        getString(StringRes2.ga_data_action_search_history),
                        wrapper.data.toString()
                    )
                    viewModel
                        .sendSearchEvent(getString(StringRes2.fa_content_type_history), wrapper.data.toString())
                    startSearch(wrapper.data.toString(), StringRes2.fa_search_type_searchLog, true, false)
                }

                // expand or collapse the history list
                3 -> {
                    // Type 3 only expands or collapses the history list and starts no search.
                    viewModel.handleMoreHistoryClickEvent(i)
                }
                // suggestion
                4 -> {
                    AnalyticsTracker.logGaEvent3(
                        getString(StringRes2.ga_data_category_search),
                        getString(StringRes2.ga_data_action_search_suggest),
                        wrapper.data.toString()
                    )
                    viewModel.sendSearchEvent(getString(StringRes2.fa_content_type_suggest), wrapper.data.toString())
                    startSearch(wrapper.data.toString(), StringRes2.fa_search_type_autoComplete, true, false)
                }
                // part number
                6 -> {
                    viewModel
                        .sendSearchEvent(getString(StringRes2.fa_content_type_sku), wrapper.data.toString())
                    startSearch(
                        wrapper.data.toString(), StringRes2.fa_search_type_partNumberSearch, true, true,
                    )
                }
                // part number history
                7 -> {
                    viewModel
                        .sendSearchEvent(getString(StringRes2.fa_content_type_sku_history), wrapper.data.toString())
                    startSearch(
                        wrapper.data.toString(), StringRes2.fa_search_type_partNumberSearchLog, true, true,
                    )
                }
            }
        }

        override fun onKeywordClick(keyword: String) {
            AnalyticsTracker.logGaEvent3(
                getString(StringRes2.ga_data_category_search),
                getString(StringRes2.ga_data_action_search_hot_suggest),
                keyword
            )
            viewModel.sendSearchEvent(getString(StringRes2.fa_content_type_suggest), keyword)
            // Top-search keywords are not saved to history, because needRecordKeyWord is false.
            startSearch(keyword, StringRes2.fa_search_type_topSearches, false, false)
        }
    }
    /**
     * A named companion, so the constant reads as SUGGEST_MODE.DEFAULT_INDEX.
     */
    companion object SUGGEST_MODE {
        const val DEFAULT_INDEX = 0
    }

    fun startSearch(searchString: String, searchSource: Int, needRecordKeyWord: Boolean, isPartNo: Boolean) {
        if (needRecordKeyWord) {
            historyStoreLazy.value.saveKeyword(if (isPartNo) "@$searchString&" else searchString)
        }
        AppNavigator.openSearchView(
            requireContext(),
            searchString,
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE"),
            getString(searchSource), isPartNo,
        )
    }

    /**
     * Both are assigned in onCreateView and read by the onAttach observer and by code that
     * receives this fragment.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SearchResultAdapter
}
