package uri

import link.LinkType

/**
 * The listener a cell has until its owner sets one: taps on links are not acted on.
 */
object DefaultUriClickListener : UriClickListener {
    override fun onUriClick(uri: String, linkType: LinkType) = Unit
}
