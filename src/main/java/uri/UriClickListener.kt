package uri

import link.LinkType

/**
 * Told of every link a message cell opens: the uri and what it came from.
 */
fun interface UriClickListener {
    fun onUriClick(uri: String, linkType: LinkType)
}
