/*
 * Holds a serializable set of JWT claims in insertion order, plus a shared set of the standard
 * registered claim names. The constructor copies the given map. getAudience reads aud as a list of
 * strings. toString renders the claims as JSON: dates become epoch seconds, a one-entry audience
 * collapses to a string, and null values are dropped. Because that JSON is built in a HashMap, its
 * key order does not follow insertion order. Equality and hash code depend only on the claim map.
 */
package jwt;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;

public final class JwtClaims implements Serializable {

    /**
     * The seven registered names from the JWT standard, wrapped so the set cannot be modified.
     */
    public static final Set<String> REGISTERED_CLAIM_NAMES;

    static {
        final var regClaimNames = new HashSet<String>();
        regClaimNames.add("iss");
        regClaimNames.add("sub");
        regClaimNames.add("aud");
        regClaimNames.add("exp");
        regClaimNames.add("nbf");
        regClaimNames.add("iat");
        regClaimNames.add("jti");
        REGISTERED_CLAIM_NAMES = Collections.unmodifiableSet(regClaimNames);
    }

    private static final long serialVersionUID = 1L;

    public final LinkedHashMap claims;

    /**
     * Creates a new set of JWT claims from the specified map.
     *
     * @param claims A map representing the claims set.
     */
    public JwtClaims(final LinkedHashMap claims) {
        // Copy, protect from external changes
        this.claims = new LinkedHashMap();
        // A shallow copy: later puts on the caller's map do not appear here, but mutable values
        // such as lists are shared. A null map throws a NullPointerException.
        this.claims.putAll(claims);
    }

    /**
     * Gets the audience (aud) claim.
     *
     * @return The audience, {@code null} if not specified.
     * @throws ParseException If the audience claim is not a JSON array.
     */
    public final List<String> getAudience()
            throws ParseException {

        String[] audience = null;

        // Only a java.util.List value passes. A plain string aud throws ParseException here, while
        // toString handles that case on its own.
        if (claims.get("aud") != null) {
            List audList;
            try {   // cast claim value to native List
                audList = (List) claims.get("aud");
            } catch (ClassCastException e) {
                throw new ParseException("The aud claim is not a list / JSON array", 0);
            }

            audience = new String[audList.size()];

            for (int i = 0; i < audience.length; i++) {
                try {   // cast claim value to native String
                    // Each element is cast separately. A null element is kept as null, and any
                    // non-string element fails the whole call.
                    audience[i] = (String) audList.get(i);
                } catch (ClassCastException e) {
                    throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                }
            }
        }

        if (audience == null) {
            return null;
        }
        // An unmodifiable view, so callers cannot add or remove audience values.
        return Collections.unmodifiableList(Arrays.asList(audience));
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            // trivial
            return true;
        }
        if (!(object instanceof JwtClaims that)) {
            return false;
        }
        // Compares the maps by content, so two instances with the same entries in a different
        // order are equal.
        return Objects.equals(this.claims, that.claims);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(claims);
    }

    @Override
    public final String toString() {
        final var orderedJSON = new HashMap<String, Object>();
        for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) claims.entrySet()) {
            if (entry.getValue() instanceof Date) {
                Date date = (Date) entry.getValue();
                // Integer division truncates; for example, 1700000000999 ms becomes 1700000000
                // seconds.
                orderedJSON.put(entry.getKey(), date.getTime() / 1000L); // represent seconds since epoch UTC
            } else if ("aud".equals(entry.getKey())) {

                List<String> audience = Collections.emptyList();

                // A plain string aud is wrapped in a one-entry list, and a list goes through
                // getAudience. A malformed value leaves the audience empty, so aud is left out of
                // the JSON.
                if (claims.get("aud") instanceof String) {
                    audience = Collections.singletonList((String) claims.get("aud"));
                } else {
                    try {
                        audience = getAudience();
                        if (audience == null) {
                            audience = Collections.emptyList();
                        }
                    } catch (ParseException e) {
                        // leave empty
                    }
                }

                if (audience != null && !audience.isEmpty()) {
                    // A single entry is written as a bare string; two or more are written as a
                    // JSON array.
                    if (audience.size() == 1) {
                        orderedJSON.put("aud", audience.get(0));
                    } else {
                        final var sb = new ArrayList<String>();
                        sb.addAll(audience);
                        orderedJSON.put("aud", sb);
                    }
                }
            } else {
                // Claims with null values are dropped from the JSON output.
                if (entry.getValue() != null) {
                    orderedJSON.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return JSONObject.toJSONString(orderedJSON, JSONStyle.NO_COMPRESS);
    }

    // Always throws a NullPointerException.
    public JwtClaims() {
        throw null;
    }

    /**
     * Builder for JWT claims.
     */
    public static final class Builder {
        public final LinkedHashMap claims = new LinkedHashMap();
    }
}
