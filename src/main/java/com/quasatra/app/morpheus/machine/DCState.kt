/*
 * Marker interface with no members, used to bound the state type S of DCMachine.
 */
package com.quasatra.app.morpheus.machine

interface DCState
