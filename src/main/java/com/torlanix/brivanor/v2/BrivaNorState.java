/*
 * Mutable holder for everything the member zone has loaded: member data, card, points, display
 * settings, tier, presents, discounts, store credit and LINE binding. All fields are public and
 * are written directly by whoever loads them. The constructor sets only the two non-null request
 * objects and flags; other object fields stay null until filled, so readers must check them.
 */
package com.torlanix.brivanor.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.member.data.MemberPersonalInfoWrapper;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.LineBindingDisplay;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.StoreCreditAccountData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import java.util.List;

import referral.EmployeeReferralInfo;

import member.settings.state.OpenCardV2StatusWrapper;

public final class BrivaNorState {

    public boolean hasLoaded;

    /**
     * Null until set by a caller, like the other object fields that the constructor does not
     * assign.
     */
    public VipMemberDataRoot memberDataRoot;

    public String brivaNorName;

    public CrmShopMemberCard shopMemberCard;

    public TotalBalancePointData totalBalancePointData;

    public VIPMemberDisplaySettings displaySettings;

    public VipMemberDisplayLink displayLink;

    /**
     * Declared non-null and created in the constructor, so readers may use it without a null
     * check; any replacement must also be non-null.
     */
    @NonNull
    public MemberPersonalInfoWrapper pendingRequest;

    /**
     * Same contract as pendingRequest: created in the constructor and expected never to be null.
     */
    @NonNull
    public EmployeeReferralInfo requestState;

    public FullCostGift fullCostGift;

    public CrmMemberTierData memberTierData;

    public ShippingStatus shippingStatus;

    public PresentStatus firstPresentStatus;

    public PresentStatus secondPresentStatus;

    public PresentStatus thirdPresentStatus;

    @Nullable
    public OpenCardV2StatusWrapper rewardInfo;

    @Nullable
    public PromotionDiscount promotionDiscount;

    @Nullable
    public List<String> memberCollectionIds;

    @Nullable
    public LineJoiningRewardInfoData lineJoiningRewardInfo;

    public BrivanorSettingListReturnCode settingListReturnCode;

    @Nullable
    public StoreCreditAccountData storeCreditAccount;

    /**
     * Read together with memberBoundLineStateFailed, because false here means unbound only when
     * that flag is not set.
     */
    public boolean isLineBound;

    /**
     * Set when the LINE binding state could not be loaded, so a failed load can be told apart
     * from a member who is not bound.
     */
    public boolean memberBoundLineStateFailed;

    @Nullable
    public LineBindingDisplay lineBindingDisplay;

    public BrivaNorState() {
        this.hasLoaded = false;
        this.pendingRequest = new MemberPersonalInfoWrapper();
        this.requestState = new EmployeeReferralInfo();
        this.rewardInfo = null;
        this.storeCreditAccount = null;
        this.isLineBound = false;
        this.lineBindingDisplay = null;
    }
}
