package com.torlanix.module.infomodule.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.InfoModuleRecommend
import app.infomodule2.InfoModuleIdResources
import app.infomodule2.InfoModuleLayoutResources
import app.navigation3.PageRoutes
import app.recommendation.InfoModuleRecommendAdapter
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import infomodule.list.InfoModuleListPresenter
import infomodule.list.InfoModuleListRepo
import infomodule.list.InfoModuleListView
import java.util.Locale

/**
 * List of one kind of info module content (article, album or video) of the shop; a row opens its
 * detail page. The kind and the title come from InfoModuleListActivity.
 */
class InfoModuleListFragment : ActionBarFragment(), InfoModuleListView {

    private val presenter = InfoModuleListPresenter(InfoModuleListRepo())
    private val adapter = InfoModuleRecommendAdapter()

    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var infoModuleType: String = ""
    private var actionBarTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments ?: Bundle()
        infoModuleType = arguments.getString(ARG_TYPE) ?: ""
        actionBarTitle = arguments.getString(ARG_ACTION_BAR_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(InfoModuleLayoutResources.infomodule_list_main, container, false)
        emptyView = root.findViewById(InfoModuleIdResources.info_module_empty_img)
        val list: RecyclerView = root.findViewById(InfoModuleIdResources.info_module_recyclerview)!!
        list.layoutManager = LinearLayoutManager(root.context)
        adapter.listener = InfoModuleRecommendAdapter.OnItemClickListener { item -> openDetail(item) }
        list.adapter = adapter
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // The first load starts at the list's first item (the repo sends the shop's own id with it).
        presenter.fetchListData(0, infoModuleType, false)
    }

    override fun onResume() {
        super.onResume()
        actionBarTitle?.let { setActionBarTitle(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        recyclerView = null
        emptyView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a load still running for this screen.
        presenter.job.cancel()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setList(list: List<Any>) {
        adapter.items = list.filterIsInstance<InfoModuleRecommend>().toMutableList()
        adapter.notifyDataSetChanged()
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    override fun updateMoreList(list: List<Any>) {
        val start = adapter.items.size
        val more = list.filterIsInstance<InfoModuleRecommend>()
        adapter.items.addAll(more)
        adapter.notifyItemRangeInserted(start, more.size)
    }

    override fun setEmptyView() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun openDetail(item: InfoModuleRecommend) {
        val context = context ?: return
        PageRoutes.infoModuleDetailRoute(item.id, item.type.lowercase(Locale.getDefault()), item.title)
            .navigate(context)
    }

    companion object {
        const val ARG_TYPE =
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type"
        const val ARG_ACTION_BAR_TITLE =
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle"
    }
}
