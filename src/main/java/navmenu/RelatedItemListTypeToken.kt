/*
 * A Gson type token that keeps the generic List<MemberCardWrapper> type for deserialization.
 */
package navmenu

import com.google.gson.reflect.TypeToken
import loyaltypoint2.MemberCardWrapper

class RelatedItemListTypeToken : TypeToken<List<MemberCardWrapper>>()
