/*
 * Enumerates nine order notification kinds, from activity and shipping to orders.
 */
package app.payment2;

public enum OrderNotifyType {
  Activity(),
  Shipping(),
  ShippingArrived(),
  ReturnGoodsFinish(),
  RefundFinish(),
  CustomerService(),
  TraceList(),
  TradesOrder(),
  CyteRo();
}
