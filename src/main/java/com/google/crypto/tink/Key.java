/*
 * Abstract base of keys, exposing parameters, key comparison and an Integer ID requirement;
 * annotated immutable.
 */
package com.google.crypto.tink;

import com.google.errorprone.annotations.Immutable;

@Immutable
public abstract class Key {
    public abstract Parameters getParameters();

    public abstract boolean equalsKey(Key key);

    public abstract Integer getIdRequirementOrNull();
}
