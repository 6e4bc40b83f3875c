package com.torlanix.brivanor.v3.cardmanager.quanelor

/**
 * Which verify-code channels are still open once a limit is reached on the verify code screen:
 * both (ALL), only the voice call (VOICE), or none (ALL_DISABLE).
 */
internal enum class Verify {
    ALL,
    VOICE,
    ALL_DISABLE
}
