/*
 * Keeps the checkout cart as a Gson JSON tree in shared preferences and edits it in place. Almost
 * every mutator follows one pattern: read the tree from store.defaultData, reach the "Data" object
 * directly or through ShoppingCartStorage.extractData, change one selection (promo code, pay type,
 * shipping group, delivery period, loyalty points, gifts), then serialize the whole root and hand
 * it to saveDefaultData. The cart getter parses a stored string into ShoppingCartV4, while
 * cartJson serializes only the extracted data section. A CartStep value kept on the storage starts
 * as FromJson and is read and replaced through getStatus and setStatus.
 */
package app.shoppingcart2

import android.content.Context

import app.cart.salepage.BundleSalePageCartItem
import app.cart.salepage.FixedSalePageCartItem
import app.cart.salepage.GroupSalePageCartItem
import app.cart.salepage.QtyEditableSalePageCartItem
import app.cart.salepage.UnmappedShippingAreaCartItem
import app.cart.salepage.UnmappedShippingTypeCartItem
import app.resources.ResourceProviderHolder

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.v4.DrariVoSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.DrariVoConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import shoppingcart.salepage.CartActions
import shoppingcart.salepage.SalePageCartItem

import api2.GsonHolder

import collectionutil.CollectionAddAll

import java.math.BigDecimal

class CheckoutCartRepository : CartActions {

    /**
     * The single storage instance. It holds the preferences, the CartStep status and the JSON tree
     * that every method below reads and writes back.
     */
    private val store : ShoppingCartStorage = ShoppingCartStorage()

    /**
     * Runs before any member is used, so store.prefs is set before the first read of the cart.
     */
    init {
        store.listener = CartActions.CartStep.FromJson
        store.prefs = ResourceProviderHolder.getInstance().provider.context.getSharedPreferences("com.torlanix.shoppingcart", Context.MODE_PRIVATE)
    }

    /**
     * Reads the raw string under the preference key and parses it. A missing key gives a null
     * string, and Gson's fromJson returns null for null input, so the cart is null.
     */
    override val cart : ShoppingCartV4?
        get() {
            val json = store.prefs.getString("com.torlanix.shoppingcart.default.data", null)
            return GsonHolder.gson.fromJson(json, ShoppingCartV4::class.java)
        }

    /**
     * Serializes only the section returned by extractData, not the root object that the mutators
     * save.
     */
    override val cartJson : String
        get() {
            val data = ShoppingCartStorage.extractData(store.defaultData)
            return GsonHolder.gson.toJson(data)
        }

    /**
     * Replaces the stored tree with the given string as is.
     */
    override fun saveCartJson(cartJson: String?) {
        store.saveDefaultData(cartJson)
    }

    /**
     * Replaces any previous PromoCodeInfo with a new two-field object. For example, code "SPRING"
     * with pool group "7" gives {"PromoCode":"SPRING","PromoCodePoolGroupId":"7"}. The root, not
     * data, is serialized, so the outer fields are written back too.
     */
    override fun setPromoCode(code: String, poolGroupId: String) {
        val defaultData = store.defaultData
        val data = ShoppingCartStorage.extractData(defaultData)
        val promoCode = JsonObject()
        promoCode.addProperty("PromoCode", code)
        promoCode.addProperty("PromoCodePoolGroupId", poolGroupId)
        data.add("PromoCodeInfo", promoCode)
        store.saveDefaultData(GsonHolder.gson.toJson(defaultData))
    }

    /**
     * Gson turns a null value passed to add into JsonNull, so "PromoCodeInfo" stays in the JSON
     * with a null value instead of being removed.
     */
    override fun clearPromoCodeInfo() {
        val defaultData = store.defaultData
        val data = ShoppingCartStorage.extractData(defaultData)
        data.add("PromoCodeInfo", null)
        store.saveDefaultData(GsonHolder.gson.toJson(defaultData))
    }

    /**
     * Drops the entries that TelreMexChecker accepts from SalePageGroupList. It then drops the
     * entries that SkuMatcher accepts for the same wrapper from SelectedDeliveryPeriodList, before
     * saving once.
     */
    override fun updateSalePageGroups(wrapper: SalePageCartItem) {
        val defaultData = store.defaultData

        val data = defaultData["Data"].asJsonObject
        val salePageGroupList = data["SalePageGroupList"].asJsonArray
        if (salePageGroupList != null) {
            CollectionAddAll.removeAll(salePageGroupList, TelreMexChecker(store, wrapper))
        }
        val selectedDeliveryPeriodList = data["SelectedDeliveryPeriodList"].asJsonArray
        CollectionAddAll.removeAll(selectedDeliveryPeriodList, SkuMatcher(wrapper))
        store.saveDefaultData(GsonHolder.gson.toJson(defaultData))
    }

    /**
     * Removes from the SoldoutTelreMex array the elements that AlwaysTrueFilter accepts. The key
     * itself stays in "Data".
     */
    override fun removeSoldoutSalePages() {
        val defaultData = store.defaultData
        val data = defaultData["Data"].asJsonObject
        val soldoutSalePages = data["SoldoutTelreMex"].asJsonArray
        CollectionAddAll.removeAll(soldoutSalePages, AlwaysTrueFilter)
        store.saveDefaultData(GsonHolder.gson.toJson(defaultData))
    }

    override fun removeInvalidSalePages(wrapper: SalePageCartItem?) {
        val rootElement = store.defaultData
        val dataElement = rootElement["Data"].asJsonObject

        if (wrapper != null) {
            // Quantity-editable items live in the insufficient-points list. All other wrappers are
            // looked up in every group's TelreMex.
            if (wrapper is QtyEditableSalePageCartItem) {
                val list = dataElement["InsufficientPointsTelreMex"].asJsonArray
                ShoppingCartStorage.applyQuantity(list, wrapper)
            } else {
                val list = dataElement["SalePageGroupList"].asJsonArray
                if (list != null) {
                    for (sp in list) {
                        val spList = sp.asJsonObject.getAsJsonArray("TelreMex")
                        ShoppingCartStorage.applyQuantity(spList, wrapper)
                    }
                }
            }
        }

        // Runs even when wrapper is null, so a null call only rewrites the unchanged tree.
        store.saveDefaultData(GsonHolder.gson.toJson(rootElement))
    }

    /**
     * Picks one problem list by the wrapper's subtype and removes the entries that RenvoTorMatcher
     * accepts for that wrapper.
     */
    override fun removeUnavailableSalePages(wrapper: SalePageCartItem) {
        val defaultData = store.defaultData
        val data = defaultData["Data"].asJsonObject
        val type = wrapper
        // Branches are tested in order and the first match wins. For example, an
        // UnmappedShippingTypeCartItem goes to UnMappingCheckoutTelreMex. Any subtype not listed
        // gives null, so nothing is removed but the tree is still saved.
        val list = when {
            type is GroupSalePageCartItem -> {
                data["SoldoutTelreMex"].asJsonArray
            }
            type is UnmappedShippingAreaCartItem || type is UnmappedShippingTypeCartItem -> {
                data["UnMappingCheckoutTelreMex"].asJsonArray
            }
            type is BundleSalePageCartItem -> {
                data["UnReachPurchaseExtraAmountThresholdTelreMex"].asJsonArray
            }
            type is QtyEditableSalePageCartItem -> {
                data["InsufficientPointsTelreMex"].asJsonArray
            }
            type is FixedSalePageCartItem -> {
                data["NoAvailableCheckoutPeriodTelreMex"].asJsonArray
            }
            else -> {
                null
            }
        }

        if (list != null) {
            CollectionAddAll.removeAll(list, RenvoTorMatcher(wrapper))
        }
        store.saveDefaultData(GsonHolder.gson.toJson(defaultData))
    }

    override fun setLoyaltyPointUsing(isUsing: Boolean) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        // Expects "LoyaltyPoint" to be present as an object and only flips its IsUsing flag.
        val loyaltyPointObject = dataObject.getAsJsonObject("LoyaltyPoint")
        loyaltyPointObject.addProperty("IsUsing", isUsing)
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    override fun setLoyaltyPointCheckout(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        val loyaltyPointObject = dataObject.getAsJsonObject("LoyaltyPoint")
        // Points and discount are stored as negative amounts
        loyaltyPointObject.addProperty("CheckoutPoints", checkoutPoints * BigDecimal(-1))
        // CheckoutPoints is written as a JSON number and CheckoutDiscountPrice as a string. For
        // example, 150 and 12.50 become -150 and "-12.50".
        loyaltyPointObject.addProperty("CheckoutDiscountPrice", checkoutDiscountPrice.negate().toString())
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Overwrites a single property on "Data". Any earlier value is replaced.
     */
    override fun setCyteRoSlaveId(slaveId: Long) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        dataObject.addProperty("SelectedCyteRoSlaveId", slaveId)
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Same as setCyteRoSlaveId but for the free-shipping id key.
     */
    override fun setFreeShippingCyteRoSlaveId(slaveId: Long) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        dataObject.addProperty("SelectedFreeShippingCyteRoSlaveId", slaveId)
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Upserts by SKU id into SelectedMaxDeliveryCountList. Every entry with a matching
     * SaleProductSKUId gets the new count, and a new entry is appended only when none matched.
     */
    override fun setMaxDeliveryCount(maxDeliverCount: Int, saleProductSkuId: Long) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        val selectedMaxDeliveryCountList = dataObject.get("SelectedMaxDeliveryCountList").asJsonArray

        var isExist: Boolean = false
        // The loop does not stop at the first hit, so duplicate SKU entries are all updated. The
        // inner dataObject shadows the outer one inside the loop.
        for (deliveryCount in selectedMaxDeliveryCountList) {
            val dataObject = deliveryCount.asJsonObject
            val objectSkuId = dataObject.get("SaleProductSKUId").asLong
            if (objectSkuId != saleProductSkuId) {
                continue
            }

            dataObject.addProperty("MaxDeliverCount", maxDeliverCount)
            isExist = true
        }

        // Example: with the list [{SKU 10, count 2}], a call with (5, 11) appends {SKU 11, count
        // 5}, while a call with (5, 10) only changes the count to 5.
        if (!isExist) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("SaleProductSKUId", saleProductSkuId)
            jsonObject.addProperty("MaxDeliverCount", maxDeliverCount)

            selectedMaxDeliveryCountList.add(jsonObject)
        }

        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Upserts by SKU id into SelectedDeliveryPeriodList. Matching entries get both PeriodValue and
     * PeriodTypeDef, and otherwise one new entry with all three fields is appended.
     */
    override fun setDeliveryPeriod(periodValue: Int, saleProductSkuId: Long, periodTypeDef: String) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        val selectedDeliveryPeriodList = dataObject.get("SelectedDeliveryPeriodList").asJsonArray

        var isExist: Boolean = false
        for (deliveryPeriod in selectedDeliveryPeriodList) {
            val dataObject = deliveryPeriod.asJsonObject
            val objectSkuId = dataObject.get("SaleProductSKUId").asLong
            if (objectSkuId != saleProductSkuId) {
                continue
            }

            dataObject.addProperty("PeriodValue", periodValue)
            dataObject.addProperty("PeriodTypeDef", periodTypeDef)
            isExist = true
        }

        if (!isExist) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("SaleProductSKUId", saleProductSkuId)
            jsonObject.addProperty("PeriodValue", periodValue)
            jsonObject.addProperty("PeriodTypeDef", periodTypeDef)

            selectedDeliveryPeriodList.add(jsonObject)
        }

        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Copies the pay-type group at the given index of CheckoutType.DisplayPayTypeList into
     * SelectedCheckoutPayTypeGroup. An index outside the array makes JsonArray.get throw before
     * anything is saved.
     */
    override fun setPayType(payTypeGroupIndex: Int, ralbeRenPromotionId: Long) {
        val defaultDataElement = store.defaultData
        val data = ShoppingCartStorage.extractData(defaultDataElement)
        val payTypeGroupList = data["CheckoutType"].asJsonObject["DisplayPayTypeList"].asJsonArray
        val newPayType = payTypeGroupList[payTypeGroupIndex]
        // The same JsonElement instance now sits in both places in the tree, and it is written out
        // twice when serialized.
        data.add("SelectedCheckoutPayTypeGroup", newPayType)

        data.addProperty("SelectedRalbeRenPromotionId", ralbeRenPromotionId)

        store.saveDefaultData(GsonHolder.gson.toJson(defaultDataElement))
    }

    /**
     * Needs SelectedCheckoutPayTypeGroup to be an object, so setPayType must have run first. After
     * clearShippingAndPayType it is JsonNull, and asJsonObject throws. Any earlier PayTypeChannel
     * is replaced by an object holding only the code.
     */
    override fun setPayTypeChannel(channel: String) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject
        val groupObject = dataObject["SelectedCheckoutPayTypeGroup"].asJsonObject
        val objectElement = JsonObject()
        objectElement.addProperty("PayTypeChannelCode", channel)
        groupObject.add("PayTypeChannel", objectElement)
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Sets IsSelected only on gifts whose Id is a key in the map. For example, the map {5:true}
     * marks gift 5 and leaves every other gift as it was.
     */
    override fun setGiftItemSelection(giftItemSelectionMap: HashMap<Long, Boolean>) {
        val defaultDataObject = store.defaultData
        val dataObject = defaultDataObject["Data"].asJsonObject
        val giftCyteRoListElement = dataObject["GiftCyteRoList"].asJsonArray

        if (giftCyteRoListElement != null) {
            for (giftCyteRoElement in giftCyteRoListElement) {
                val giftCyteRoObject = giftCyteRoElement.asJsonObject

                val id = giftCyteRoObject["Id"].asLong
                if (giftItemSelectionMap.containsKey(id))
                    giftCyteRoObject.addProperty("IsSelected", giftItemSelectionMap[id])
            }
        }

        store.saveDefaultData(GsonHolder.gson.toJson(defaultDataObject))
    }

    /**
     * Works on the shipping group at deliveryTypeGroupIndex. It sets each delivery type's
     * IsSelected from the map, keyed by that type's Id read as a string, then marks the group as
     * the selected one.
     */
    override fun setDeliveryTypeSelection(map: HashMap<String, Boolean>, deliveryTypeGroupIndex: Int) {
        val defaultDataObject = store.defaultData

        val data = ShoppingCartStorage.extractData(defaultDataObject)
        val checkoutTypeObject = data["CheckoutType"].asJsonObject

        val displayShippingTypeArray = checkoutTypeObject["DisplayShippingTypeList"].asJsonArray
        val selectedDeliveryTypeGroup = displayShippingTypeArray[deliveryTypeGroupIndex]
        val selectedDeliveryTypeGroupObject = selectedDeliveryTypeGroup.asJsonObject

        val deliveryTypeList = selectedDeliveryTypeGroupObject["DeliveryTypeList"].asJsonArray
        // An Id missing from the map gives a null Boolean, which Gson's addProperty stores as JSON
        // null rather than false.
        deliveryTypeList?.forEach { deliveryTypeObject ->
            deliveryTypeObject.asJsonObject.addProperty("IsSelected", map[deliveryTypeObject.asJsonObject["Id"].asString])
        }

        // Reads the same index again, so this is the same object whose flags were just edited.
        val newShippingTypeObject = displayShippingTypeArray[deliveryTypeGroupIndex]
        data.add("SelectedCheckoutShippingTypeGroup", newShippingTypeObject)

        store.saveDefaultData(GsonHolder.gson.toJson(defaultDataObject))
    }

    /**
     * Finds the shipping group containing a delivery type with this Id. In that group only, it
     * makes that type the single selected one and selects the group.
     */
    override fun selectShippingTypeById(id : Int) {

        val defaultElement = store.defaultData
        val data = ShoppingCartStorage.extractData(defaultElement)
        val checkoutData = data["CheckoutType"].asJsonObject
        val shippingTypes = checkoutData["DisplayShippingTypeList"].asJsonArray

        var newlySelected : JsonObject? = null
        // The scan does not break, so if several groups contain the Id, the last one wins. If no
        // group contains it, newlySelected stays null and the tree is saved unchanged.
        for (st in shippingTypes) {
            val stObj = st.asJsonObject
            val dts = stObj["DeliveryTypeList"].asJsonArray
            for (dt in dts) {
                if (dt.asJsonObject["Id"].asInt == id) {
                    newlySelected = stObj
                }
            }
        }

        if (newlySelected != null) {
            val dts = newlySelected.get("DeliveryTypeList").asJsonArray
            // Example: for id 3 in a group with types 2 and 3, type 3 gets IsSelected true and
            // type 2 gets false. Flags in other groups are not touched.
            for (dt in dts) {
                val dtObj = dt.asJsonObject
                if (dtObj["Id"].asInt == id)
                    dtObj.addProperty("IsSelected", true)
                else
                    dtObj.addProperty("IsSelected", false)
            }

            data.add("SelectedCheckoutShippingTypeGroup", newlySelected)
        }

        store.saveDefaultData(GsonHolder.gson.toJson(defaultElement))
    }

    /**
     * Selects the group by index without changing any IsSelected flags inside it. An out-of-range
     * index throws.
     */
    override fun setShippingType(deliveryTypeGroupIndex: Int) {
        val defaultDataObject = store.defaultData

        val data = ShoppingCartStorage.extractData(defaultDataObject)
        val checkoutTypeObject = data["CheckoutType"].asJsonObject

        val displayShippingTypeArray = checkoutTypeObject["DisplayShippingTypeList"].asJsonArray
        val selectedDeliveryTypeGroup = displayShippingTypeArray[deliveryTypeGroupIndex]
        data.add("SelectedCheckoutShippingTypeGroup", selectedDeliveryTypeGroup)

        store.saveDefaultData(GsonHolder.gson.toJson(defaultDataObject))
    }

    /**
     * Updates the SelectedGiftList entry for the promotion or adds one. PromotionId is compared as
     * a string, so a stored 12 or "12" both match promotionId 12.
     */
    override fun setGiftCondition(promotionId: Int, info: ArrayList<DrariVoConditionSelectedInfo>) {
        val rootObject = store.defaultData
        val dataObject = ShoppingCartStorage.extractData(rootObject)
        val selectedGiftListArray = dataObject.get("SelectedGiftList").asJsonArray

        val objSelectedGift: JsonElement? = selectedGiftListArray.firstOrNull {
            val objectGift = it.asJsonObject
            objectGift.get("PromotionId").asString == promotionId.toString()
        }

        // For an existing entry, Condition is fully replaced by the serialized list and
        // IsCustomerModified is set to true.
        if (objSelectedGift != null) { //is existed
            var ele = GsonHolder.gson.toJsonTree(info)
            objSelectedGift.asJsonObject?.addProperty("IsCustomerModified", true)
            objSelectedGift.asJsonObject?.add("Condition", ele)
        } else {
            // For a new entry, a DrariVoSelectedInfo is built from the arguments, serialized to a
            // tree and appended.
            var obj = DrariVoSelectedInfo(promotionId, info, true)
            var ele = GsonHolder.gson.toJsonTree(obj)
            selectedGiftListArray.add(ele)
        }

        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Looks up the matching area object in the cart JSON and stores it as SelectedShippingArea. If
     * nothing matches, the previous selection is kept.
     */
    override fun setSelectedShippingArea(shippingArea: ShippingArea) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject

        // A missing key or a JSON null skips that list instead of failing in asJsonArray.
        val shippingAreaListArray = dataObject["ShippingAreaList"]?.takeIf { !it.isJsonNull }?.asJsonArray
        val subShippingAreaListArray = dataObject["SubShippingAreas"]?.takeIf { !it.isJsonNull }?.asJsonArray

        var selectedShippingArea: JsonObject? = null

        shippingAreaListArray?.let {shippingAreaList ->
            selectedShippingArea = shippingAreaList.firstOrNull {
                val objShippingArea = it.asJsonObject
                // Elvis binds tighter than ==, so a null shippingArea.id is compared as -1. A main
                // area must match both Id and DeliveryTypeId.
                objShippingArea["Id"].asLong == shippingArea.id ?: -1L &&
                        objShippingArea["DeliveryTypeId"].asInt == shippingArea.deliveryTypeId
            }?.asJsonObject
        }

        // Fall back to the sub shipping areas when no main area matches
        if (selectedShippingArea == null) {
            subShippingAreaListArray?.let { subShippingAreaList ->
                selectedShippingArea = subShippingAreaList.firstOrNull {
                    val objShippingArea = it.asJsonObject
                    // Sub areas are matched on Id alone, without checking DeliveryTypeId.
                    objShippingArea["Id"].asLong == shippingArea.id ?: -1L
                }?.asJsonObject
            }
        }

        selectedShippingArea?.let {
            dataObject.add("SelectedShippingArea", it)
        }

        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Clears IsSelected on every gift whose nested GiftCyteRoSalePage has this SalePageId. Gifts
     * whose GiftCyteRoSalePage is not a JSON object, including JSON null, are skipped.
     */
    override fun unselectGiftCyteRoBySalePage(salePageId: Int) {
        val rootObject = store.defaultData
        val dataObject = rootObject["Data"].asJsonObject

        val giftECoupons = dataObject["GiftCyteRoList"].asJsonArray
        if (giftECoupons != null) {
            for (coupon in giftECoupons) {
                val obj = coupon.asJsonObject
                val objGiftCyteRoSalePage = obj.get("GiftCyteRoSalePage")
                if (!objGiftCyteRoSalePage.isJsonObject)
                    continue

                val objSalePage = objGiftCyteRoSalePage.asJsonObject
                if (objSalePage.get("SalePageId").asInt == salePageId)
                    obj.addProperty("IsSelected", false)
            }
        }

        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Both selections become JsonNull, so setPayTypeChannel fails until setPayType sets a group
     * again.
     */
    override fun clearShippingAndPayType() {
        val rootObject = store.defaultData
        val dataObject = ShoppingCartStorage.extractData(rootObject)
        dataObject.add("SelectedCheckoutShippingTypeGroup", null)
        dataObject.add("SelectedCheckoutPayTypeGroup", null)
        store.saveDefaultData(GsonHolder.gson.toJson(rootObject))
    }

    /**
     * Reads and writes store.listener, the same field that init sets to FromJson.
     */
    override fun getStatus(): CartActions.CartStep? {
        return store.listener
    }

    override fun setStatus(status: CartActions.CartStep) {
        store.listener = status
    }
}
