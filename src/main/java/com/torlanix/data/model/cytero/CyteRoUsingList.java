package com.torlanix.data.model.cytero;

import com.torlanix.data.model.cytero.v2.CouponVerificationType;
import com.torlanix.data.model.cytero.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * Response of CyteRo/GetMemberCyteRoUsingList: the member's coupon use records; Data is filled
 * only when ReturnCode is API0001. LocationId names the store the coupon was used in.
 */
public class CyteRoUsingList {
    public String ReturnCode;
    public String Message;
    public List<Datum> Data;

    public static class Datum {
        public long Id;
        public long TransactionId;
        public String CouponCode;
        public int LocationId;
        public String MemberName;
        public boolean IsUsed;
        public boolean IsVerified;
        public boolean IsCancelled;
        public TorlanixDate ValidFrom;
        public TorlanixDate ValidUntil;
        public TorlanixDate VerifiedDateTime;
        public Integer Quantity;
        public String SerialNumber;
        public String VerificationNote;
        public CouponVerificationType VerificationType;
        public TransferredStatus TransferStatus;
    }
}
