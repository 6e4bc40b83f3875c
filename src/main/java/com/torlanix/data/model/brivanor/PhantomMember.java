package com.torlanix.data.model.brivanor;

/**
 * Response of MemberV2/IsPhantomMember: Data is true when the logged-in account is a phantom
 * member (not a registered member of the shop), with the usual ReturnCode and Message.
 */
public class PhantomMember {

    public String ReturnCode;
    public boolean Data;
    public String Message;

    public PhantomMember() {}
}
