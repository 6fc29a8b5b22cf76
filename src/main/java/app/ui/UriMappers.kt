package app.ui

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

internal object UriMappers {

    /**
     * Maps android.resource://<package>/<type>/<name> to the numeric form
     * android.resource://<package>/<id>, looking the name up in the context's resources. Any other
     * URI (or a name that does not resolve) is left to the next mapper.
     */
    class ContextUriMapper(private val context: Context) : Mapper<Uri, Uri> {
        override fun map(data: Uri, options: Options): Uri? {
            if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
            val packageName = data.authority ?: return null
            val segments = data.pathSegments
            if (segments.size != 2) return null
            val id = context.resources.getIdentifier(segments[1], segments[0], packageName)
            if (id == 0) return null
            return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
        }
    }
}
