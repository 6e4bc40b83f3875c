/*
 * Sets the gap below each member-zone row and also restyles the row, choosing its background
 * drawable and divider visibility so that neighbouring rows of one group draw as a single card.
 * For each child it reads the view type from the BrivaNorAdapter and scans adapter.items to find
 * where a group starts and ends. It then picks a top, bottom, whole-card or plain white
 * background. For the grouped types every branch sets both the background and the divider, so a
 * recycled view is fully restyled, while types in the final else are left untouched.
 */
package zenmetix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.member.data.MemberCommonItem
import app.member.data.MemberLoyaltyData
import app.membercard.BrivaNorMenu
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.util.DimensionUtils
import zenmetix.BrivaNorAdapter.ItemViewType

class BrivaNorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Gap in pixels placed below the last row of a group, computed once from 8dp using the
     * construction context.
     */
    private val spacing = DimensionUtils.convertDpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With any other adapter, no offset is added and no styling is applied.
        val adapter = parent.adapter as? BrivaNorAdapter ?: return
        val viewType = ItemViewType.fromValue(adapter.getItemViewType(position))

        when (viewType) {
            // 通用間距類型
            ItemViewType.Card,
            ItemViewType.SmallCard,
            ItemViewType.TradesOrder,
            ItemViewType.DashboardRegular,
            ItemViewType.DashboardCustom -> {
                // Standalone rows only get the gap below them, and their background is not touched
                // here.
                outRect.bottom = spacing
            }

            // LoyaltyInfo 類型
            ItemViewType.LoyaltyInfo -> {
                // A result of -1 from findFirstBannerIndex makes this row a card on its own; any
                // other result makes it the head of a card that continues below.
                val firstBannerIndex = adapter.findFirstBannerIndex()
                val divider = view.findViewById<View>(IdResources.divider)
                if (firstBannerIndex == -1) {
                    // 沒有 Banner，設置為單獨卡片
                    view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item)
                    divider.visibility = View.INVISIBLE
                    outRect.bottom = spacing
                } else {
                    // 有 Banner，設置為開始部分
                    view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_top)
                    // No bottom gap is set in this case, so the next row sits directly beneath it
                    // and continues the card.
                    divider.visibility = View.VISIBLE
                }
            }

            // Common / Promotion 類型
            ItemViewType.Common,
            ItemViewType.Promotion -> {
                val firstBannerIndex = adapter.findFirstBannerIndex()
                // This is -1 when there is no MemberCommonItem, and then the last-row branch can
                // never match.
                val lastMemberInfoIndex = adapter.items.indexOfLast { it is MemberCommonItem }
                // A loyalty row above means the Common rows continue its card, so they must not
                // start with a top drawable.
                val hasLoyalty = adapter.items.any { it is MemberLoyaltyData }
                val divider = view.findViewById<View>(IdResources.divider)

                when {
                    // 第一個項目同時也是最後一個 MemberInfoData
                    position == firstBannerIndex && firstBannerIndex == lastMemberInfoIndex -> {
                        view.background = if (hasLoyalty) {
                            ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_bottom)
                        } else {
                            ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item)
                        }
                        divider.visibility = View.INVISIBLE
                        outRect.bottom = spacing
                    }

                    // 第一個項目
                    position == firstBannerIndex -> {
                        // 如果已經有 Loyalty，則背景統一為白色
                        if (!hasLoyalty) {
                            view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_top)
                        } else {
                            // This row continues the card already opened by the LoyaltyInfo row,
                            // so it gets a plain fill instead of a top edge.
                            view.setBackgroundColor(view.context.getColor(ColorRes2.white))
                        }
                        divider.visibility = View.VISIBLE
                    }

                    // 最後一個 MemberInfoData
                    position == lastMemberInfoIndex -> {
                        // This row closes the group, so it hides its divider and adds the gap
                        // before the next group.
                        view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_bottom)
                        divider.visibility = View.INVISIBLE
                        outRect.bottom = spacing
                    }

                    // 中間的項目
                    else -> {
                        // 統一背景為白色
                        view.setBackgroundColor(view.context.getColor(ColorRes2.white))
                        // 顯示分隔線
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            // MemberSettingV2 / Simple 類型
            ItemViewType.MemberSettingV2, ItemViewType.Simple -> {
                val divider = view.findViewById<View>(IdResources.divider)
                // This is -1 when there is no BrivaNorMenu, and then every row of these types
                // takes the white middle style.
                val firstMenuIndex = adapter.items.indexOfFirst { it is BrivaNorMenu }

                when {
                    // 如果當前 item 是第一個 BrivaNorMenu
                    position == firstMenuIndex -> {
                        // A single menu item is both first and last, but it gets this top drawable
                        // because this check runs first.
                        view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_top)
                        divider.visibility = View.VISIBLE
                    }

                    else -> {
                        // For example, with menus at 5, 6 and 7, row 5 gets the top drawable, row
                        // 7 the bottom drawable with its divider GONE, and row 6 white with a
                        // divider; no bottom gap is added anywhere in this group.
                        val lastMenuIndex = adapter.items.indexOfLast { it is BrivaNorMenu }
                        when (position) {
                            // 如果當前 item 是最後一個 BrivaNorMenu
                            lastMenuIndex -> {
                                view.background = ContextCompat.getDrawable(view.context, DrawableResources.bg_member_zone_common_item_bottom)
                                divider.visibility = View.GONE
                            }

                            // 其他情況（不是首尾的 item）
                            else -> {
                                view.setBackgroundColor(view.context.getColor(ColorRes2.white))
                                divider.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
