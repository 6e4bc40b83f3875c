/*
 * Gson type token that captures List<CardPointTransferItemWrapper> so a generic list of cards can
 * be deserialized.
 */
package app.cardpoint

import com.google.gson.reflect.TypeToken

class CardItemListType : TypeToken<List<CardPointTransferItemWrapper>>()
