/*
 * Sets the JVM class name for the Line member-type constant.
 */
@file:JvmName("LineLoginOrRegisterRequestBodyKt")

package com.torlanix.data.model.login

const val LINE_LOGIN_REGISTER_MEMBER_TYPE = "Line"
