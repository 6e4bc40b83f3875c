package com.torlanix.data.model.salepage;

/**
 * One shipping way of a sale page: the shop shipping type id, its profile type (e.g. "Home",
 * "Oversea"), the text shown for it and how its fee is charged (see FeeTypeDef).
 */
public final class SalePageShippingType {

	public int Id;

	public String ShippingProfileTypeDef;

	public String DisplayString;

	public String FeeTypeDef;
}
