/*
 * Receives the loaded balance and coupon list, stores the balance on the loader, fills the
 * activity's balance and expiry views, then sorts the coupons by exchange status into a list of
 * section headers and coupon items for the adapter. The stored listener is cast back to
 * PointExchangeLoader.LoadListener to reach the loader, and the loader's view is cast to the
 * activity. Success and error both end by hiding progressBar4.
 */
package app.coupon.point;

import android.content.Context;
import android.view.View;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter;

import vallelor.CyteRoModel;

import couponres.CouponStringRes;

import app.image.NumberFormatUtils;

import app.itemtype.ItemType;

import app.item.types.CouponTicketItem;
import app.item.types.CouponTicketViewType;
import app.item.types.DefaultStringItem;
import app.item.types.StringResItem;

import io.reactivex.observers.DisposableSingleObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointBalanceObserver extends DisposableSingleObserver<PointExchangeData> {
    public final PointExchangeContract contract;
    public final PointExchangeContract.ExchangeErrorListener listener;

    public PointBalanceObserver(PointExchangeContract contract, PointExchangeLoader.LoadListener listener) {
        this.contract = contract;
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // A GetCouponPointListException with reason EMPTY shows the empty state, and any other
        // reason changes nothing except the progress bar. Any other throwable shows the load error
        // view instead.
        PointExchangeLoader.LoadListener loadListener = (PointExchangeLoader.LoadListener) listener;
        PointExchangeLoader loader = loadListener.loader;
        if (e instanceof GetCouponPointListException) {
            GetCouponPointListException error = (GetCouponPointListException) e;
            CouponPointExchangeListActivity activity = (CouponPointExchangeListActivity) loader.view;
            switch (error.reason) {
                case EMPTY:
                    activity.showEmptyState();
                    break;
                default:
                    break;
            }
        } else {
            ((CouponPointExchangeListActivity) loader.view).showLoadError();
        }
        ((CouponPointExchangeListActivity) loader.view).progressBar4.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(PointExchangeData response) {
        // A null balance is replaced with a fresh TotalBalancePointData so the getters below have
        // an object to call.
        TotalBalancePointData balanceData = response.balance != null ? response.balance : new TotalBalancePointData();

        PointExchangeLoader.LoadListener loadListener = (PointExchangeLoader.LoadListener) listener;
        BigDecimal totalBalancePoint = balanceData.getTotalBalancePoint();
        PointExchangeLoader loader = loadListener.loader;
        loader.pointBalance = totalBalancePoint;
        CouponPointExchangeListActivity activity = (CouponPointExchangeListActivity) loader.view;
        activity.totalPointView.setText(NumberFormatUtils.formatDecimal(totalBalancePoint));
        activity.totalPointBackground.setVisibility(View.VISIBLE);
        // Expiry details are shown only when an earliest-expiring entry exists and its points are
        // not zero. compareTo is used so that a zero with any scale, such as 0.00, also counts as
        // zero, which BigDecimal.equals would not treat as equal to BigDecimal.ZERO.
        if (balanceData.getEarliestExpirationPoint() != null
                && balanceData.getEarliestExpirationPoint().getBalancePoint().compareTo(BigDecimal.ZERO) != 0) {
            TorlanixDate expireDate = balanceData.getEarliestExpirationPoint().getExpireDate();
            ((CouponPointExchangeListActivity) loader.view).updateExpireDate(expireDate);
            BigDecimal balancePoint = balanceData.getEarliestExpirationPoint().getBalancePoint();
            ((CouponPointExchangeListActivity) loader.view).updateEarliestPoint(balancePoint);
        } else {
            ((CouponPointExchangeListActivity) loader.view).updateEarliestPoint(BigDecimal.ZERO);
            ((CouponPointExchangeListActivity) loader.view).updateExpireDate(null);
        }

        // A null coupon list is treated as empty, which leads to the empty state below.
        List<CyteRoModel> response2 = response.coupons != null ? response.coupons : new ArrayList<>();

        ArrayList<ItemType> exchangeItems = new ArrayList<>();
        if (!response2.isEmpty()) {
            // Group the coupons by their exchange status
            HashMap<PointExchangeContract.ExchangeStatus, List<CyteRoModel>> map = new HashMap<>();
            // All four buckets are created up front so that map.get(status).add never meets a
            // missing key. HIDDEN coupons are collected but never put into the list.
            map.put(PointExchangeContract.ExchangeStatus.CAN_EXCHANGE, new ArrayList<>());
            map.put(PointExchangeContract.ExchangeStatus.POINT_NOT_ENOUGH, new ArrayList<>());
            map.put(PointExchangeContract.ExchangeStatus.INVALID, new ArrayList<>());
            map.put(PointExchangeContract.ExchangeStatus.HIDDEN, new ArrayList<>());
            for (CyteRoModel coupon : response2) {
                PointExchangeContract.ExchangeStatus status;
                // Coupon statuses map as follows: CAN_POINT_EXCHANGE becomes CAN_EXCHANGE,
                // POINT_NOT_ENOUGH stays POINT_NOT_ENOUGH, NO_MORE_COUPONS becomes INVALID, and
                // every other value becomes HIDDEN.
                switch (coupon.scalarFields) {
                    case CAN_POINT_EXCHANGE:
                        status = PointExchangeContract.ExchangeStatus.CAN_EXCHANGE;
                        break;
                    case POINT_NOT_ENOUGH:
                        status = PointExchangeContract.ExchangeStatus.POINT_NOT_ENOUGH;
                        break;
                    case NO_MORE_COUPONS:
                        status = PointExchangeContract.ExchangeStatus.INVALID;
                        break;
                    default:
                        status = PointExchangeContract.ExchangeStatus.HIDDEN;
                        break;
                }
                map.get(status).add(coupon);
            }
            List<CyteRoModel> canExchangeList = map.get(PointExchangeContract.ExchangeStatus.CAN_EXCHANGE);
            List<CyteRoModel> notEnoughList = map.get(PointExchangeContract.ExchangeStatus.POINT_NOT_ENOUGH);
            List<CyteRoModel> invalidList = map.get(PointExchangeContract.ExchangeStatus.INVALID);
            Context context = contract.context;
            // The "can exchange" header is added with its coupons, or with a CouponTicketViewType
            // placeholder when none can be exchanged but some cannot. For example, with 0
            // exchangeable, 2 not-enough and 1 invalid coupon, the list is: can header,
            // placeholder, can't header, two not-enough coupons, one invalid coupon and the
            // my-coupon footer, for 7 items.
            if (canExchangeList != null && !canExchangeList.isEmpty()) {
                exchangeItems.add(new StringResItem(CouponStringRes.coupon_point_exchange_list_can_exchange));
                for (CyteRoModel coupon : canExchangeList) {
                    exchangeItems.add(new CouponTicketItem(coupon, context));
                }
            } else if ((canExchangeList == null || canExchangeList.isEmpty())
                    && (invalidList != null && !invalidList.isEmpty() || notEnoughList != null && !notEnoughList.isEmpty())) {
                exchangeItems.add(new StringResItem(CouponStringRes.coupon_point_exchange_list_can_exchange));
                exchangeItems.add(new CouponTicketViewType());
            }
            // In the "can't exchange" section, coupons without enough points come before those
            // with no coupons left.
            if (invalidList != null && !invalidList.isEmpty() || notEnoughList != null && !notEnoughList.isEmpty()) {
                exchangeItems.add(new StringResItem(CouponStringRes.coupon_point_exchange_list_cant_exchange));
                if (!notEnoughList.isEmpty()) {
                    for (CyteRoModel coupon : notEnoughList) {
                        exchangeItems.add(new CouponTicketItem(coupon, context));
                    }
                }
                for (CyteRoModel coupon : invalidList) {
                    exchangeItems.add(new CouponTicketItem(coupon, context));
                }
            }
            // The my-coupon footer is added only when some section was built. If every coupon is
            // HIDDEN, the list stays empty and the empty state is shown.
            if (exchangeItems.size() > 0) {
                DefaultStringItem myCouponItem = new DefaultStringItem();
                myCouponItem.stringRes = CouponStringRes.coupon_point_exchange_list_my_coupon;
                exchangeItems.add(myCouponItem);
            }
        }

        if (exchangeItems.size() > 0) {
            CouponPointExchangeListActivity listActivity = (CouponPointExchangeListActivity) loader.view;
            listActivity.emptyView.setVisibility(View.GONE);
            listActivity.exchangeRecyclerView.setVisibility(View.VISIBLE);
            PointExchangeAdapter adapter = listActivity.adapter;
            // The adapter's current items are cleared and the change is notified, and then the
            // adapter's list is replaced with the newly built one.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            listActivity.adapter.items = exchangeItems;
        } else {
            ((CouponPointExchangeListActivity) loader.view).showEmptyState();
        }
        ((CouponPointExchangeListActivity) loader.view).progressBar4.setVisibility(View.GONE);
    }
}
