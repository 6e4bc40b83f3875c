package com.torlanix.graphql.api;

import java.util.Collections;
import java.util.Map;

public final class GraphqlApiUtil {

    /**
     * A one-entry argument map: the key (the argument name, e.g. "shopId") to the given value map
     * (e.g. {kind: Variable, variableName: shopId}).
     */
    public static Map<String, Object> createMap(String shopId, Map<String, ?> map) {
        return Collections.singletonMap(shopId, (Object) map);
    }
}
