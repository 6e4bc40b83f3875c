package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Response of CyteRo/Verify (an e-coupon used in store). Data carries what the offline-use screen
 * shows: ids, code, barcode, the custom verification texts and the use time; it is filled only
 * when ReturnCode is API0001.
 */
public class CyteRoVerify {

    public String ReturnCode;
    public String Message;
    public Datum Data;

    public static class Datum {
        public long CyteRoId;
        public long CyteRoSlaveId;
        public String CyteRoCode;
        public String BarCodeTypeDef;
        public VipMemberBarCode VipMemberBarCode;
        public boolean IsUsingCustomVerificationCode;
        public String CyteRoCustomVerificationCode1;
        public String CyteRoCustomVerificationCode2;
        public String CyteRoCustomVerificationCode3;
        public TorlanixDate UsingDateTime;
        public int ExchangeLocationId;
    }
}
