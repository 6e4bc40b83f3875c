/*
 * Empty final class: no fields, no methods, no behavior.
 */
package com.torlanix.module.login.models;

public final class ThirdPartyLoginEvent {
}
