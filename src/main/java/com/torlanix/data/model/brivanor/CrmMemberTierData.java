package com.torlanix.data.model.brivanor;

/**
 * Response of GetCrmMemberTier: the member's current tier in Data.
 */
public class CrmMemberTierData {

    public String ReturnCode;
    public CrmMemberTier Data;
    public String Message;

    public CrmMemberTierData() {}
}
