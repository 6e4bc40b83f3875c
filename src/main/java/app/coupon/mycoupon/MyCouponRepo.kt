/*
 * Loads the member's coupons page by page from the coupon API, keeps the full result as a lookup
 * cache and returns it reordered so that low sort values come first. findMemberCoupon only sees
 * coupons from the latest completed fetch. getOfflineCouponStoreInfo resolves a store name and
 * code for a coupon id.
 */
package app.coupon.mycoupon

import android.content.Context
import api.CouponApi
import app.coupon3.MemberCouponMapper
import app.coupon3.OfflineCouponStoreInfo
import app.coupon6.CouponContext
import app.errorcode.tryThrowError
import app.image.PagingFetcher
import app.location.AccountGate
import app.viewmodel.CouponErrorMapper
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.data.model.cytero.v2.MemberCouponData
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.filter2.SelectedCouponFilter

class MyCouponRepo(val context: Context) {
	val lruCache: PagingFetcher =
		PagingFetcher(50)
	/**
	 * Replaced wholesale on each logged-in fetch, in API order, before any reordering.
	 */
	val cachedCoupons: MutableList<MemberCoupon> = ArrayList()
	val dataSource = CouponErrorMapper()
	val config = ConfigManager
	val api = CouponApi
	
	val couponSorter = MemberCouponMapper(context)
	
	val locationRepo = CouponContext(context)
	
	suspend fun fetchMyCoupon(filter: SelectedCouponFilter): List<MemberCoupon> {
		// Without a login session the result is empty and the cache keeps its previous contents.
		if (!AccountGate.hasLoginSession()) return listOf()
		val list: List<MemberCoupon> = lruCache.fetchAll { paging ->
			val newData: MemberCouponData? =
				tryThrowError<MemberCouponData?>(dataSource.handler006) {
					val response = api.getMemberCouponList(
						ConfigManager.getShopId(),
						CouponService.SUPPORT_VERSION,
						paging.currentOffset,
						paging.limit,
						filter.couponType,
						filter.customTypeId,
						filter.channel,
						filter.customCatalogId,
						filter.sort,
						listOf()
					)
					// Any return code other than API0001 is raised as CouponV2Exception carrying
					// that code, with an absent code becoming empty.
					if (response.returnCode != "API0001") throw CouponV2Exception(
						response.returnCode.orEmpty()
					)
					response.data
				}
			// Missing data records a total count of 0 and an empty page.
			paging.totalCount = newData?.totalCount?:0
			newData?.list?:listOf()
		}
		cachedCoupons.clear()
		cachedCoupons.addAll(list)
		// Coupons with a sort value below 100 are placed first
		val topCoupons = ArrayList<MemberCoupon>()
		val otherCoupons = ArrayList<MemberCoupon>()
		// A stable split: sorts 150, 20, null, 99 give 20, 99, 150, null, since a null sort counts
		// as not top.
		for (coupon in list) {
			val sort = coupon.sort
			if (sort!=null && sort < 100) {
				topCoupons.add(coupon)
			} else {
				otherCoupons.add(coupon)
			}
		}
		val sortedCoupons: MutableList<MemberCoupon> = ArrayList<MemberCoupon>()
		sortedCoupons.addAll(topCoupons)
		sortedCoupons.addAll(otherCoupons)
		
		return sortedCoupons
	}
	
	suspend fun getOfflineCouponStoreInfo(couponId: Long): OfflineCouponStoreInfo {
		val response = api.getLocationDetailList(
			LocationDetailListRequest(ConfigManager.getShopId(), listOf(couponId.toInt()))
		)
		// Only the first location is used; null fields and an empty list both give empty strings.
		if (response.data.isNotEmpty()) {
			return OfflineCouponStoreInfo(
				storeName = response.data[0]?.name ?: "",
				outerLocationCode = response.data[0]?.outerLocationCode ?: ""
			)
		}
		return OfflineCouponStoreInfo(storeName = "", outerLocationCode = "")
	}
	
	fun findMemberCoupon(couponId: Long, couponSlaveId: Long): MemberCoupon? {
		return cachedCoupons.find { it.couponId == couponId && it.couponSlaveId == couponSlaveId }
	}
}
