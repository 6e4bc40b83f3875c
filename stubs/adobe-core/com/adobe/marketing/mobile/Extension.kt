// Stand-in for com.adobe.marketing.mobile.Extension and the extension classes the app registers
// (Adobe core, Assurance, Identity, UserProfile, Lifecycle, Signal, Analytics; not served).
// Each names itself through EXTENSION, as in the SDK.
package com.adobe.marketing.mobile

abstract class Extension

class Assurance private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Assurance::class.java
    }
}

class Identity private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Identity::class.java
    }
}

class UserProfile private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = UserProfile::class.java
    }
}

class Lifecycle private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Lifecycle::class.java
    }
}

class Signal private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Signal::class.java
    }
}

class Analytics private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Analytics::class.java
    }
}
