package com.torlanix.graphql.api;

import java.util.Map;

import tx.o_2;

import ux.r0_2;

public final class GraphqlApiUtil {

    /**
     * Pairs the shop id with the given map and hands the pair to r0_2.c, returning its result.
     */
    public static Map createMap(String shopId, Map map) {
        o_2<String, Map> mapPair = new o_2<>(shopId, map);
        return r0_2.c(mapPair);
    }
}
