package app.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import app.logging.Logger
import eu.z_2
import i5.u_2
import u4.e0_2
import u4.p0_2
import u4.r_2

internal object ImageLoaderProvider {

    private var imageLoader: s4.d_2? = null

    /**
     * The first call builds and stores the loader. Later calls return it and ignore their context.
     */
    fun getImageLoader(context: Context): s4.d_2 = imageLoader ?: s4.d_2.a_2(context)
        .h(HttpClientFactory)
        .e(ImageCacheFactory(context))
        .g(ImageDecoderFactory(context))
        .d(
            s4.a_2.a_3().apply {
                // This component is registered only on API 28 and later.
                if (Build.VERSION.SDK_INT >= 28) {
                    b(e0_2.a_2())
                }
                b(r_2.b_2())
                b(p0_2.b_2())
                c(UriMappers.ContextUriMapper(context), Uri::class.java)
            }.e()
        )
        .f(LogcatSink())
        .b()
        .also { imageLoader = it }

    private object HttpClientFactory : Function0<z_2> {
        override operator fun invoke(): z_2 = z_2.a_2().c()
    }

    private class ImageCacheFactory(private val context: Context) : Function0<v4.a_2> {
        override fun invoke(): v4.a_2 = v4.a_2.a_3()
            .d(20L * 1000 * 1000) // 20mb
            .b(context.cacheDir.resolve("acme_conversationkit_image_cache"))
            .a()
    }

    private class ImageDecoderFactory(private val context: Context) : Function0<b5.c_2> {
        override fun invoke(): b5.c_2 = b5.c_2.a_2(context).a()
    }

    private class LogcatSink : u_2 {
        private var level: Int = Log.DEBUG

        override fun b(): Int = level

        /**
         * Every message goes to Logger.e, whatever its priority.
         */
        override fun a(tag: String, priority: Int, message: String?, throwable: Throwable?) {
            Logger.e(tag, message)
        }
    }
}
