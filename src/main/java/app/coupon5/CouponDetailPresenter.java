package app.coupon5;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.torlanix.base.config.CouponCenterConfig;
import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.base.router.args.coupon.CouponRouteBuilder;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.v2.CouponType;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.coupon.CouponPage;
import app.coupon.callback.ExchangePointCouponMapper;
import app.coupon.point.PointExchangeContract;
import app.image.ToastHelper;
import app.rx.CompositeDisposableHelper;
import app.startup3.FlowableTransformers;
import app.startup3.CouponDetailMapper;
import app.startup3.CouponSingleMapper;
import app.startup3.ResultMapper;
import coupon.dialog.CouponDialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import vallelor.CyteRoModel;
import vallelor.ValleLorPoint;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Loads one coupon (detail and the member's status of it) for the coupon detail view and carries
 * out the view's actions on it: take, exchange with points, open the coupon list, retry.
 */
public final class CouponDetailPresenter {
    public final Context context;
    public final CouponDetailView view;
    public final CompositeDisposableHelper disposables;
    public final CouponStatusHelper statusHelper;
    public final long couponId;
    public final long slaveId;
    public final String from;
    public final CouponService service;
    @Nullable
    public final CouponCenterConfig config;
    /** The member's point balance last loaded with the detail; zero until then. */
    public BigDecimal points = BigDecimal.ZERO;

    public CouponDetailPresenter(Context context, CouponDetailView view, CompositeDisposableHelper disposables,
                                 CouponStatusHelper statusHelper, long couponId, long slaveId, String from,
                                 CouponService service, @Nullable CouponCenterConfig config) {
        this.context = context;
        this.view = view;
        this.disposables = disposables;
        this.statusHelper = statusHelper;
        this.couponId = couponId;
        this.slaveId = slaveId;
        this.from = from;
        this.service = service;
        this.config = config;
    }

    public BigDecimal getPoints() {
        return this.points;
    }

    /**
     * Reloads the coupon: detail and status, then the gift sale page check, the exchange locations
     * and the outer url (the startup3 mappers), then builds the model and binds it to the view.
     */
    public void refresh() {
        this.view.progressView.setVisibility(View.VISIBLE);
        Disposable d = this.service.getCollectionIdsSingle()
                .flatMap(ids -> this.service.getCouponDetail(this.couponId, ids)
                        .map(bundle -> {
                            CouponDetailData data = new CouponDetailData();
                            data.detail = bundle.getDetail();
                            data.statusList = bundle.getStatus();
                            data.collectionIds = bundle.getCollectionIds();
                            return data;
                        }))
                .flatMap(data -> (io.reactivex.Single<CouponDetailData>) new CouponDetailMapper(this, 1).apply(data))
                .flatMap(data -> (io.reactivex.Single<CouponDetailData>) new ResultMapper(this, 1).apply(data))
                .flatMap(data -> (io.reactivex.Single<CouponDetailData>) new CouponSingleMapper(this, 1).apply(data))
                .map(this::toCoupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupon -> {
                    this.view.progressView.setVisibility(View.GONE);
                    this.view.bindCoupon(coupon);
                }, error -> {
                    this.view.progressView.setVisibility(View.GONE);
                    this.view.showRetry(error.getMessage());
                });
        this.disposables.add(d);
    }

    /** Builds the coupon model shown by the view; the outer url pair gives thumbnail and banner. */
    CyteRoModel toCoupon(CouponDetailData data) {
        String thumbnailUrl = data.codePair != null ? data.codePair.getFirst() : null;
        String bannerUrl = data.codePair != null ? data.codePair.getSecond() : null;
        List<String> ids = data.collectionIds != null ? data.collectionIds : Collections.<String>emptyList();
        CyteRoModel coupon = this.statusHelper.createCouponInfo(data.detail, data.statusList, new Date(), this.from,
                thumbnailUrl, bannerUrl, ids);
        if (data.locations != null && !data.locations.isEmpty()) {
            coupon.locationList = (LocationListDataList) data.locations.get(0);
        }
        return coupon;
    }

    public void onRetry() {
        refresh();
    }

    /**
     * Takes (collects) the coupon for the member; the server message is shown and the detail
     * reloaded, an error is shown as a toast.
     */
    public void takeCoupon(CyteRoModel coupon) {
        this.view.progressView.setVisibility(View.VISIBLE);
        LegacyCouponType tokenType = coupon.isGiftType() ? LegacyCouponType.GIFT_COUPON
                : coupon.isCustomType() ? LegacyCouponType.CUSTOM : LegacyCouponType.CYTERO;
        Disposable d = this.service.getCollectFlowable(this.couponId, coupon.isNotUsable(), tokenType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    this.view.progressView.setVisibility(View.GONE);
                    if (message != null && !message.isEmpty()) {
                        ToastHelper.show(this.context, message);
                    }
                    refresh();
                }, error -> {
                    this.view.progressView.setVisibility(View.GONE);
                    ToastHelper.show(this.context, error.getMessage());
                });
        this.disposables.add(d);
    }

    /**
     * Exchanges the coupon with the member's points (asked for by the exchange confirm dialog);
     * the result goes to EmailNotifyCallback.
     */
    public void hideCoupon(CyteRoModel coupon) {
        hideCoupon(coupon, null);
    }

    /** As hideCoupon, through the channel the member chose; a null channel keeps the coupon's own. */
    public void hideCoupon(CyteRoModel coupon, CouponStatusHelper.ExchangeChannelType chosenChannel) {
        this.view.progressView.setVisibility(View.VISIBLE);
        Integer locationId = null;
        String outerCode = null;
        String name = null;
        LocationListDataList location = coupon.locationList;
        if (location != null) {
            outerCode = location.getOuterLocationCode();
            name = location.getName();
            locationId = coupon.exchangeLocationId != null && coupon.exchangeLocationId > 0 ? coupon.exchangeLocationId : null;
        }
        CouponStatusHelper.ExchangeChannelType channel = chosenChannel != null ? chosenChannel
                : coupon.couponState != null ? coupon.couponState
                : CouponStatusHelper.ExchangeChannelType.All;
        CouponUpdateSubscriber subscriber = FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.cyteRoService.exchangePointCoupon(this.service.shopId, this.couponId,
                        this.service.statusRepository.token, locationId, outerCode, name, channel.toString()))
                .doOnError((io.reactivex.functions.Consumer<Throwable>) this.service.statusRepository.errorConsumer)
                .map(ExchangePointCouponMapper.INSTANCE::invoke)
                .subscribeWith(new CouponUpdateSubscriber(new EmailNotifyCallback(this, coupon)));
        this.disposables.add(subscriber);
    }

    /** Opens the coupon center's coupon list tab. */
    public void openCouponList() {
        new CouponRouteBuilder(this.context).routeForTab(CouponPage.CouponList, CouponType.All).navigate(this.context, null);
    }

    /**
     * Everything loaded for one coupon before the model is built; the startup3 mappers fill the
     * sale page message, exchange locations and outer url pair.
     */
    public static final class CouponDetailData {
        public CyteRoDetail detail;
        public CyteRoMemberCyteRoStatusList statusList;
        public List<String> collectionIds;
        public BigDecimal exchangePoint;
        public String message;
        public Boolean refundPointEnabled;
        public List items;
        public List locations;
        public Pair<String, String> codePair;

        /** The member's status of the coupon (the status list entry of this coupon). */
        public CyteRoMemberCyteRoStatusList getStatus() {
            return this.statusList;
        }
    }

    /** Holds the presenter and the coupon being cancelled for CancelCouponObserver. */
    public static final class CancelEventListener implements PointExchangeContract.ExchangeEventListener {
        public final CouponDetailPresenter presenter;
        public final CyteRoModel coupon;

        public CancelEventListener(CouponDetailPresenter presenter, CyteRoModel coupon) {
            this.presenter = presenter;
            this.coupon = coupon;
        }
    }

    /**
     * Result of the point exchange: shows the exchange result dialog and reloads the coupon, or
     * shows the error.
     */
    public static final class EmailNotifyCallback implements PointExchangeContract.ExchangeResultListener {
        public final CouponDetailPresenter presenter;
        public final CyteRoModel coupon;

        public EmailNotifyCallback(CouponDetailPresenter presenter, CyteRoModel coupon) {
            this.presenter = presenter;
            this.coupon = coupon;
        }

        @Override
        public void onResult(ValleLorPoint result) {
            CouponDetailView view = this.presenter.view;
            view.progressView.setVisibility(View.GONE);
            new CouponDialogHelper(view.getContext(), this.coupon, new CouponListCallback(view),
                    new CouponMenuActions(view, result.getDialogMessage(), this.coupon)).showResultDialog();
            this.presenter.refresh();
        }

        @Override
        public void onError(Throwable error) {
            this.presenter.view.progressView.setVisibility(View.GONE);
            ToastHelper.show(this.presenter.context, error.getMessage());
        }
    }
}
