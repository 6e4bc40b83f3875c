package com.torlanix.module.infomodule.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.InfoModuleRecommend
import app.infomodule.recommend.InfoModuleRecommendPresenter
import app.infomodule.recommend.InfoModuleRecommendRepo
import app.infomodule.recommend.InfoModuleRecommendView
import app.infomodule2.InfoModuleIdResources
import app.infomodule2.InfoModuleLayoutResources
import app.navigation3.PageRoutes
import app.recommendation.InfoModuleRecommendAdapter
import kotlinx.coroutines.Dispatchers
import java.util.Locale

/**
 * The info module's editor-pick section (InfoModuleInitializer registers this class name as its
 * region): a list of recommended items of the shop; a row opens its detail page.
 */
class InfoModuleRecommendFragment : Fragment(), InfoModuleRecommendView {

    private val presenter = InfoModuleRecommendPresenter().apply {
        repository = InfoModuleRecommendRepo()
        dispatcher = Dispatchers.Main
    }
    private val adapter = InfoModuleRecommendAdapter()

    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(InfoModuleLayoutResources.infomodule_recommandation_layout, container, false)
        emptyView = root.findViewById(InfoModuleIdResources.infomodule_recommandation_empty_img)
        val list: RecyclerView = root.findViewById(InfoModuleIdResources.infomodule_recommandation_recyclerview)!!
        list.layoutManager = LinearLayoutManager(root.context)
        adapter.listener = InfoModuleRecommendAdapter.OnItemClickListener { item -> openDetail(item) }
        list.adapter = adapter
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        presenter.fetchListData(false)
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
        presenter.job?.cancel()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showRecommendList(data: List<InfoModuleRecommend>) {
        adapter.items = data.toMutableList()
        adapter.notifyDataSetChanged()
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    override fun hideLoading() {
        // This section shows no loading indicator of its own; the list or the empty state replaces it.
    }

    private fun openDetail(item: InfoModuleRecommend) {
        val context = context ?: return
        PageRoutes.infoModuleDetailRoute(item.id, item.type.lowercase(Locale.getDefault()), item.title)
            .navigate(context)
    }
}
