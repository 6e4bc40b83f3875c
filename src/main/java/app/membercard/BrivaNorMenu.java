/*
 * Pairs one MemberMenuItem kind, fixed at construction, with mutable data slots for a tier, VIP
 * member data, a display link, referral info and a list of consume records, all null until
 * assigned.
 */
package app.membercard;

import androidx.annotation.NonNull;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import referral.EmployeeReferralInfo;

import java.util.List;

/**
 * menu data entity
 */
public final class BrivaNorMenu implements MemberCardContract {
    /**
     * Final and set only by the constructor, so an entry's kind never changes while its data
     * fields can be filled in later.
     */
    public final MemberMenuItem owner;
    public CrmMemberTier tier;
    public VipMemberDataRoot vipData;//會員資料
    public VipMemberDisplayLinkData displayLink;
    public EmployeeReferralInfo binding;
    public List<MemberConsumeInfo> consumeInfos;//消費紀錄

    public BrivaNorMenu(@NonNull MemberMenuItem type) {
        this.owner = type;
    }

    /**
     * Lists every kind of entry a BrivaNorMenu can represent; each instance carries exactly one of
     * these in owner.
     */
    public enum MemberMenuItem {
        LoyaltyPoint,
        CouponPointExchange,
        StoreCreditManagement,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        EInvoiceCarrier,
        CrmShopMemberCardDescription,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        EmployeeReferralCodeInfo,
        MemberRight,
        Question,
        DeleteAccountEntry,
        VipMemberCode,//會員碼
        AccountBinding,//帳方綁定
    }
}
