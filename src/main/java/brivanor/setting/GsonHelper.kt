package brivanor.setting

import com.google.gson.Gson
import kotlin.jvm.internal.Intrinsics

internal object GsonHelper {
    // Rejects a null [type] the same way a non-null parameter check does, reporting it as [member].
    @JvmStatic
    fun <T : Any> fromJson2(
        type: String?,
        member: String,
        json: String?,
        classOfT: Class<T>,
    ): T? {
        // The null check runs before parsing, so a null type throws even when the JSON itself is
        // valid.
        Intrinsics.checkNotNullParameter(type, member)
        return Gson().fromJson(json, classOfT)
    }
}
