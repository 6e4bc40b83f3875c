package com.torlanix.data.model.brivanor;

/**
 * Data part of {@link FullCostGift}. The member zone only passes it on to its small card
 * (MemberSmallCardData) and stores the whole response as JSON, so no field is read here.
 */
public class FullCostGiftData {

    public FullCostGiftData() {}
}
