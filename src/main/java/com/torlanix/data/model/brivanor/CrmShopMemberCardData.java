package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member card tiers the shop offers, each with its level.
 */
public class CrmShopMemberCardData {

    public List<MemberCard> MemberCardList;

    public static class MemberCard {
        public int Level;
    }
}
