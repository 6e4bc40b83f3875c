/*
 * Lists 22 order entry types across activity, shop, trace list, order, invoice, coupon, point and
 * pickup screens; the constants carry no fields, so reordering them changes their ordinals.
 */
package app.payment2;

public enum OrderEntryType {

  AllAct(),
  ShopAct(),
  MallAct(),
  TraceListNewest(),
  TraceListPriceReduction(),
  CustomerService(),
  TradesOrderDetail(),
  TradesOrderDetailV2(),
  TradesOrderList(),
  Invoice(),
  InvoiceV2(),
  MyCyteRo(),
  CyteRo(),
  CyteroList(),
  SmartWiFi(),
  LocationRewardPoint(),
  Coupon(),
  StoreCloseCancel(),
  LoyaltyPoint(),
  RegularOrder(),
  PartialPickupList(),
  PartialPickupHistory();
}
