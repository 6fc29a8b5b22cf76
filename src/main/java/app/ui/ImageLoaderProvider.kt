/*
 * Builds a Coil ImageLoader on the first request, caches it, and returns the cached one after
 * that. It is set up with a default OkHttp client, a capped disk cache under the app cache
 * directory, and a memory cache. It also gets GIF and SVG decoders (plus ImageDecoder from API
 * 28), a Uri mapper, and a logger that forwards Coil messages to the app Logger.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import app.logging.Logger
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okhttp3.OkHttpClient

internal object ImageLoaderProvider {

    private var imageLoader: ImageLoader? = null

    /**
     * The context from the first call is the one held by the caches and the Uri mapper. Contexts
     * from later calls are not used once a loader is cached.
     */
    fun getImageLoader(context: Context): ImageLoader = imageLoader ?: ImageLoader.Builder(context)
        .okHttpClient(HttpClientFactory)
        .diskCache(ImageCacheFactory(context))
        .memoryCache(MemoryCacheFactory(context))
        .components(
            ComponentRegistry.Builder().apply {
                // ImageDecoderDecoder uses the platform ImageDecoder, which exists only from API
                // 28 (P).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                }
                add(GifDecoder.Factory())
                add(SvgDecoder.Factory())
                // Registered for Uri inputs only.
                add(UriMappers.ContextUriMapper(context), Uri::class.java)
            }.build()
        )
        .logger(LogcatSink())
        .build()
        .also { imageLoader = it }

    private object HttpClientFactory : Function0<OkHttpClient> {
        override operator fun invoke(): OkHttpClient = OkHttpClient.Builder().build()
    }

    private class ImageCacheFactory(private val context: Context) : Function0<DiskCache> {
        /**
         * Capped at 20,000,000 bytes in a fixed subdirectory of cacheDir.
         */
        override fun invoke(): DiskCache = DiskCache.Builder()
            .maxSizeBytes(20L * 1000 * 1000) // 20mb
            .directory(context.cacheDir.resolve("acme_conversationkit_image_cache"))
            .build()
    }

    private class MemoryCacheFactory(private val context: Context) : Function0<MemoryCache> {
        override fun invoke(): MemoryCache = MemoryCache.Builder(context).build()
    }

    private class LogcatSink : coil.util.Logger {
        override var level: Int = Log.DEBUG

        override fun log(tag: String, priority: Int, message: String?, throwable: Throwable?) {
            // Every Coil message goes out as an error whatever its priority, and the throwable is
            // not forwarded.
            Logger.e(tag, message)
        }
    }
}
