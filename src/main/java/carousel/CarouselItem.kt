/*
 * Defines the actions a carousel item can offer. Each subclass shares id, text and a click
 * listener. Only ToggleItem lets the caller set highlighted; the other subclasses fix it to false.
 */
package carousel

internal sealed class CarouselItem(
    val id: String,
    val text: String,
    val clickListener: (CarouselItem) -> Unit,
    val highlighted: Boolean,
) {

    class ExternalLinkItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        val url: String,
    ) : CarouselItem(id, text, clickListener, false)

    class LinkItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        val url: String,
    ) : CarouselItem(id, text, clickListener, false)

    class TextItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
    ) : CarouselItem(id, text, clickListener, false)

    class ToggleItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        highlighted: Boolean,
    ) : CarouselItem(id, text, clickListener, highlighted)
}
