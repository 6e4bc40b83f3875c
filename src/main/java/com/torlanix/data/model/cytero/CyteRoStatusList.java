package com.torlanix.data.model.cytero;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's state of a set of coupons, one entry per coupon; the list is empty, never null,
 * when nothing came back.
 */
public class CyteRoStatusList {

    public List<CyteRoMemberCyteRoStatusList> MemberCyteRoStatusList = new ArrayList<>();
}
