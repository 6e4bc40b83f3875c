/*
 * Immutable record of one coupon verification, filled from a mutable CouponVerificationBuilder
 * whose public fields the caller sets before passing it to the constructor. The constructor copies
 * the builder field by field, so later changes to the builder do not reach a record that is
 * already built. Object fields such as the dates are copied as references, so a record and its
 * builder share the same date objects.
 */
package vallelor;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.v2.CouponVerificationType;
import com.torlanix.data.model.cytero.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Represents a coupon verification record.
 */
public final class CouponVerification {
    public final long verificationId;
    public final TorlanixDate validFrom;
    public final String storeName;
    public final String memberName;
    public final boolean isUsed;
    public final TorlanixDate validUntil;
    @Nullable
    public final Integer quantity;
    @Nullable
    public String verificationCode;
    @Nullable
    public final String verificationNote;
    public final String couponCode;
    public final CouponVerificationType verificationType;
    public final TorlanixDate verifiedAt;
    public final TransferredStatus transferStatus;
    @Nullable
    public final String serialNumber;
    public final long transactionId;
    public final boolean isCancelled;
    public final boolean isVerified;
    public CouponVerification(CouponVerificationBuilder builder) {
        this.verificationId = builder.id;
        this.couponCode = builder.couponCode;
        this.validFrom = builder.validFrom;
        this.storeName = builder.storeName;
        this.memberName = builder.memberName;
        this.isUsed = builder.isUsed;
        this.validUntil = builder.validUntil;
        this.transactionId = builder.transactionId;
        this.quantity = builder.quantity;
        this.serialNumber = builder.serialNumber;
        this.verificationNote = builder.verificationNote;
        this.isVerified = builder.isVerified;
        this.verificationType = builder.verificationType;
        this.isCancelled = builder.isCancelled;
        this.verifiedAt = builder.verifiedAt;
        this.transferStatus = builder.transferStatus;
    }
    /**
     * Fields keep Java's zero values (0, false or null) until they are set, and no checks run
     * before construction.
     */
    public static final class CouponVerificationBuilder {
        public long transactionId;
        public TorlanixDate validFrom;
        public String storeName;
        public boolean isUsed;
        public TorlanixDate validUntil;
        @Nullable
        public Integer quantity;
        @Nullable
        public String verificationNote;
        public boolean isVerified;
        @Nullable
        public TorlanixDate verifiedAt;
        @Nullable
        public String serialNumber;
        public long id;
        public boolean isCancelled;
        public String couponCode;
        public String memberName;
        public CouponVerificationType verificationType;
        @Nullable
        public TransferredStatus transferStatus;
    }
}
