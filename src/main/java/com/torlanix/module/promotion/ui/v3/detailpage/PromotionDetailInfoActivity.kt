/*
 * Hosts the promotion detail screen. It sets up the toolbar, title and close action, then reads a
 * promotion payload and an id from the launch extras. PromotionDetailInfoViewModel either gets the
 * embedded payload or fetches one by id. The fragment placed into content_frame is picked in the
 * detailInfoLiveData observer from the event's type. A second observer shows the progress bar
 * while loading is reported.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.arguments.SearchArguments
import app.image.lazyFindViewInActivity
import app.shoppingcart2.LayoutRes2
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.promotion.detail2.DetailInfoEvent
import app.promotion.detail2.PromotionDetailInfoViewModel
import app.wallet.ui.IdResources
import app.category2.SubCategoryClickListener
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion5.PromoteDetailState

class PromotionDetailInfoActivity : NyBaseDrawerActivity() {

    private val toolbarLazy = lazyFindViewInActivity<Toolbar>(IdResources.toolbar)

    private val viewModelLazy = viewModels<PromotionDetailInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.promotion_engine_detail_info_activity_layout)

        setSupportActionBar(toolbarLazy.value)
        setActionBarTitle2(
            resources.getString(StringRes2.strings_promote_promote_activity_infp),
        )
        setCloseNavigation(SubCategoryClickListener(this, 1))
        // extras is null when the activity is started without any. The empty Bundle fallback lets
        // the reads below still run: engineData comes back null and the id comes back 0.
        intent.extras.let { bundle ->
            val arguments =
                SearchArguments().apply { this.arguments = bundle ?: Bundle() }.arguments

            // The payload sits in a nested bundle under the argument provider's key. A missing
            // bundle or parcel yields null, which sends control to the fetch branch further down.
            val engineData = arguments.getBundle(
                "com.torlanix.base.utils.navigator.argument." +
                    "provider.PromotionDetailInfoArgumentProvider.RealArgument",
            )?.getParcelable<PromotionEngineDetailData>("com.torlanix.promoteinfo.activity.data")

            // Bundle.getInt returns 0 when the key is absent, which equals NO_VALUE.
            val shopId = arguments.getInt(
                "com.torlanix.base.utils.navigator.argument.provider" +
                    ".PromotionDetailInfoArgumentProvider.PromotionId",
            )

            viewModelLazy.value.detailInfoLiveData.observe(this) {
                val data = it.data
                // Discount and RewardPoint both store the data under the same key, which
                // RewardPointFragment reads back in onCreateView. Any other type shows an empty
                // Fragment.
                val fragment = when (it.type) {
                    PromoteDetailState.Discount -> {
                        DiscountInfoFragment().apply {
                            this.arguments = Bundle().apply {
                                putParcelable("com.torlanix.module.promotion.ui.v3.detail.discount", data)
                            }
                        }
                    }
                    PromoteDetailState.RewardPoint -> {
                        RewardPointFragment().apply {
                            this.arguments = Bundle().apply {
                                putParcelable("com.torlanix.module.promotion.ui.v3.detail.discount", data)
                            }
                        }
                    }
                    else -> {
                        Fragment()
                    }
                }
                // replace removes whatever detail fragment was shown before, so each new event
                // swaps the whole content. commitAllowingStateLoss lets the commit go through even
                // if it lands after state has been saved, though that change is then not restored.
                supportFragmentManager.beginTransaction()
                    .replace(
                        ViewIds.content_frame,
                        fragment,
                    ).commitAllowingStateLoss()
            }

            // The progress bar is looked up on each emission. true makes it visible, and false
            // removes it from the layout with GONE.
            viewModelLazy.value.loadingLiveData.observe(this) {
                val progressBar = findViewById<ProgressBar>(
                    ViewIds.promotion_detail_progressbar,
                )
                if (it!!) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            viewModelLazy.value.apply {
                /**
                 * 原邏輯先拿 bundle 內的
                 * promotionEngineDetailData (PromotionEngineDetailData)，
                 * 如果拿不到東西再以 promotionId 去撈 promotion data。
                 */
                if (engineData != null) {
                    // The state comes from the payload's own PromotionEngineType, so an embedded
                    // payload picks its fragment without any fetch.
                    detailInfoData.postValue(
                        DetailInfoEvent(
                            PromoteDetailState.fromPromotionEngineType(engineData.PromotionEngineType),
                            engineData,
                        ),
                    )
                } else {
                    // With no embedded payload, the id read from the extras is handed to
                    // fetchPromotionInfo. That id is 0 if the key was missing.
                    fetchPromotionInfo(shopId)
                }
            }
        }

    }

    companion object {
        const val NO_VALUE = 0
    }
}
