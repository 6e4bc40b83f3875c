/*
 * Wraps one Picasso instance, backed by an OkHttp client and an LRU memory cache, to load image
 * URLs into image views or Picasso targets. When the adult-censor filter is active, the view and
 * target paths show a blur drawable instead of the requested image. URL requests built by
 * createRequest are recorded in the crash and Agatha logs and pass through a blur transformation.
 * Most requests are tagged with the context so that cancelRequests can stop them together.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.ConfigManager
import app.location.AdultCensorSettings
import app.logger.ResourceType
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import net.ralmero.ClientFactory
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class ImageLoader(
    val context: Context,
    val placeholderResId: Int
) {

    companion object {
        /**
         * Volatile so that the unlocked first check in getInstance sees a fully constructed
         * loader; the first caller's context is kept and later contexts are ignored.
         */
        @Volatile
        @JvmField
        var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoader {
            if (instance == null) {
                synchronized(ImageLoader::class.java) {
                    if (instance == null) {
                        // The shared instance uses placeholder resource 0, which loadIntoView,
                        // loadIntoTarget and loadImageWithFlag then use as their placeholder.
                        instance = ImageLoader(context, 0)
                    }
                }
            }
            return instance!!
        }
    }

    private val helper = CircleTransformation()
    val cache = LruCache(context)
    val picasso: Picasso

    init {
        val interceptors = arrayListOf<Interceptor>()
        // Full request and response bodies are logged only in debug builds.
        if (ConfigManager.isDebug()) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            interceptors.add(logging)
        }
        val client = ClientFactory.create(ConfigManager, interceptors, arrayListOf())
        val downloader = OkHttp3Downloader(client)
        // The memory cache is the public cache field; ARGB_8888 decodes four bytes per pixel.
        picasso = Picasso.Builder(context)
            .memoryCache(cache)
            .downloader(downloader)
            .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
            .build()
    }

    /**
     * Logs the URL, then returns an unstarted request, so the caller must call into or fetch. The
     * placeholder and error images use the same resource.
     */
    fun createRequest(
        placeholderResId: Int,
        url: String,
        isBackgroundImage: Boolean
    ): RequestCreator {
        val crashLogger = CrashLogger.getInstance()
        crashLogger.logTagged("image_url", url)

        val agatha = AgathaLogApi.getInstance(context)
        agatha.addLogDetail(url, ResourceType.Image.value, null, null, null, null)
        return picasso.load(url).apply {
            transform(BlurTransformation(context, isBackgroundImage))
            tag(context)
            placeholder(placeholderResId)
            error(placeholderResId)
        }
    }

    fun loadImage(imageView: ImageView, url: String?) {
        // Cleared first because the censor branch sets a background color; without this, a reused
        // view could keep that color after the filter is turned off.
        imageView.background = null
        // With the filter on, the blur drawable is set directly and no request starts.
        if (AdultCensorSettings.instance.isFilterActive()) {
            imageView.setBackgroundColor(context.resources.getColor(ColorRes.blur_background))
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(DrawableRes.blur)
            return
        } else {
            loadImageWithFlag(url, imageView, false)
        }
    }

    fun loadImageWithError(
        url: String?,
        imageView: ImageView,
        placeholderResId: Int,
        errorResId: Int
    ) {
        imageView.background = null
        if (AdultCensorSettings.instance.isFilterActive()) {
            imageView.setBackgroundColor(context.resources.getColor(ColorRes.blur_background))
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(DrawableRes.blur)
            return
        } else {
            // A null or empty URL shows the error resource directly, without logging.
            if (url.isNullOrEmpty()) {
                picasso.load(errorResId).apply {
                    tag(context)
                    into(imageView, null)
                }
                return
            } else {
                // Unlike createRequest, this path applies no blur transformation and takes
                // separate placeholder and error resources.
                val agatha = AgathaLogApi.getInstance(context)
                agatha.addLogDetail(url, ResourceType.Image.value, null, null, null, null)
                picasso.load(url).apply {
                    tag(context)
                    placeholder(placeholderResId)
                    error(errorResId)
                    into(imageView, null)
                }
            }
        }
    }

    fun loadResourceTarget(url: String?, target: Target) {
        if (AdultCensorSettings.instance.isFilterActive()) {
            val resId = DrawableRes.blur
            val resources = context.resources
            val qualifiedUrl =
                "android.resource://" + resources.getResourcePackageName(resId) + "/" + resources.getResourceTypeName(
                    resId
                ) + "/" + resources.getResourceEntryName(resId)
            loadIntoTarget(qualifiedUrl, target)
        } else {
            loadIntoTarget(url, target)
        }
    }

    fun loadIntoView(imageView: ImageView, url: String?) {
        val placeholderResId = this.placeholderResId
        if (url.isNullOrEmpty()) {
            picasso.load(placeholderResId).apply {
                tag(context)
                into(imageView, null)
            }
            return
        }
        val request = createRequest(placeholderResId, url, false)
        request.into(imageView, null)
    }

    /**
     * Skips logging and transformation; the callback is attached only to URL requests, so it is
     * not invoked for an empty URL.
     */
    fun loadImageWithCallback(
        url: String?,
        imageView: ImageView?,
        placeholderResId: Int,
        callback: Callback?
    ) {
        val ctx = context
        val p = picasso
        if (url.isNullOrEmpty()) {
            p.load(placeholderResId).apply {
                tag(ctx)
                into(imageView, null)
            }
            return
        }
        p.load(url).apply {
            tag(ctx)
            // With no placeholder, the view keeps its current image until the load finishes or
            // fails.
            noPlaceholder()
            error(placeholderResId)
            into(imageView, callback)
        }
    }

    fun loadIntoTarget(url: String?, target: Target) {
        if (url.isNullOrEmpty()) {
            // For an empty URL only onPrepareLoad is called; this call gives the target no bitmap
            // and no failure callback.
            target.onPrepareLoad(context.resources.getDrawable(placeholderResId))
            return
        } else {
            val request = createRequest(placeholderResId, url, isBackgroundImage = false)
            request.into(target)
        }
    }

    fun loadImageWithFlag(
        url: String?,
        imageView: ImageView?,
        isBackgroundImage: Boolean
    ) {
        val ctx = context
        val p = picasso
        if (!TextUtils.isEmpty(url)) {
            val request = createRequest(placeholderResId, url!!, isBackgroundImage)
            // fit waits until the view is measured, then scales the image down to fit inside it
            // while keeping its aspect ratio.
            request.fit().centerInside()
            request.into(imageView, null)
        } else {
            p.load(placeholderResId).apply {
                transform(BlurTransformation(ctx, isBackgroundImage))
                tag(ctx)
                into(imageView, null)
            }
        }
    }

    /**
     * prefetch requests carry no tag, so they are not cancelled here.
     */
    fun cancelRequests() {
        picasso.cancelTag(context)
    }

    /** Downloads [url] into the cache without showing it; a null or blank URL is skipped. */
    fun prefetch(url: String?) {
        if (url.isNullOrBlank()) return
        picasso.load(url).fetch()
    }
}
