/*
 * Shows a list of forgotten member cards with a bind button. Both view models are scoped to the
 * host Activity, so other screens in that Activity share their state. The view is inflated first.
 * onViewCreated then sets up the RecyclerView, fills it from the current card result, and attaches
 * three observers to the view lifecycle. These hand popup, card-list and bind-result events to
 * separate handler objects that receive this fragment.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import brivanor.cardmanager.handlers.CardManagerCallback
import quanelor.BindResultHandler
import quanelor.CardListItemDecoration
import quanelor.CardListUpdater
import quanelor.QuaneLorMessageHandler
import quanelor.ForgottenCardAdapter
import quanelor.ForgottenCardClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import databinding.FragmentForgottenMemberCardBindBinding
import res.R
import app.salepage3.ThemeColorManager

// 定義一個繼承自 ActionBarFragment 的 Fragment
class ForgottenMemberCardBindFragment : ActionBarFragment() {
    // 定義變數 binding，用於綁定視圖元件
    private lateinit var binding: FragmentForgottenMemberCardBindBinding

    // 卡片列表的 Adapter
    internal lateinit var adapter: ForgottenCardAdapter

    // 定義變數 cardViewModel，從 Activity 範圍獲取 CardManagerViewModel 實例
    internal val cardViewModel: CardManagerViewModel by createViewModelLazy(CardManagerViewModel::class,
                                                                { requireActivity().viewModelStore },
                                                                factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    // 定義變數 forgetViewModel，從 Activity 範圍獲取 ForgetMemberCardViewModel 實例
    internal val forgetViewModel: ForgetMemberCardViewModel by createViewModelLazy(ForgetMemberCardViewModel::class,
                                                                         { requireActivity().viewModelStore },
                                                                         factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    // 建立 Fragment 視圖的方法
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用視圖綁定將視圖與 binding 變數關聯
        binding = FragmentForgottenMemberCardBindBinding.inflate(inflater, container, false)
        // The binding is inflated with attachToParent set to false because the fragment manager
        // attaches the returned root itself; binding must exist before onViewCreated reads it.
        return binding.root
    }

    // 視圖創建完成後的回調方法
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireActivity below throws if the fragment is not attached, which cannot happen once
        // the view exists.
        super.onViewCreated(view, savedInstanceState)

        // 檢查當前是否處於 CardManagerCallback 介面
        val lifecycleOwner = requireActivity()
        // The title is set and onSuccess is called only when the host Activity implements
        // CardManagerCallback; with any other host, both steps are skipped.
        if (lifecycleOwner is CardManagerCallback) {
            // 設置 Action Bar 標題
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_bind_forgotten_card_title))
            // 通知宿主 Activity
            lifecycleOwner.onSuccess()
        }

        // 設置主題顏色
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.bindMemberCard)

        // 設置 RecyclerView
        adapter = ForgottenCardAdapter()
        // The adapter must be created before the click listener and observers below, since they
        // receive it or reach it through this fragment.
        binding.cardList.apply {
            // A vertical linear layout shows one card per row.
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is required because inside apply a bare adapter means the
            // RecyclerView's own property, so the line would assign that property to itself.
            adapter = this@ForgottenMemberCardBindFragment.adapter
            // The decoration takes the RecyclerView's context, which apply brings into scope.
            addItemDecoration(CardListItemDecoration(context))
        }

        // 設置點擊事件監聽器
        binding.bindMemberCard.setOnClickListener(ForgottenCardClickListener(0, adapter, this))

        // 初始化 Adapter
        adapter.cards = forgetViewModel.cardsResult.value?.list ?: emptyList()
        // The list is seeded from the last cached result so cards appear at once; a missing result
        // or null list gives an empty list, and the full refresh redraws every row.
        adapter.notifyDataSetChanged()

        // 監聽消息事件
        forgetViewModel.popupEvent.observe(viewLifecycleOwner, Observer(QuaneLorMessageHandler(this)))
        // 監聽卡片結果
        forgetViewModel.cardsResult.observe(viewLifecycleOwner, Observer(CardListUpdater(this)))
        // 監聽綁定結果
        forgetViewModel.cardListEvent.observe(viewLifecycleOwner, Observer(BindResultHandler(this)))
    }
}
