package app.extension

import model.MessagingTheme
import java.util.Objects

/**
 * What the conversation-extension sheet shows: the page [url], the pages to go back to
 * ([extensions], next one first), the [theme] and the [title]. The kind tells where the page is:
 * [Ready] to be loaded, [Selected] for loading, [Loaded], or [Empty] (cleared).
 */
sealed class ExtensionState(
    val extensions: List<String>,
    val url: String,
    val theme: MessagingTheme,
    val title: String,
) {
    /** The same kind of state with the given fields replaced. */
    fun copy(
        extensions: List<String> = this.extensions,
        url: String = this.url,
        theme: MessagingTheme = this.theme,
        title: String = this.title,
    ): ExtensionState = when (this) {
        is Ready -> Ready(extensions, url, theme, title)
        is Selected -> Selected(extensions, url, theme, title)
        is Loaded -> Loaded(extensions, url, theme, title)
        is Empty -> Empty(extensions, url, theme, title)
    }

    override fun equals(other: Any?): Boolean =
        other is ExtensionState && other.javaClass == javaClass && other.extensions == extensions &&
            other.url == url && other.theme == theme && other.title == title

    override fun hashCode(): Int = Objects.hash(javaClass, extensions, url, theme, title)

    override fun toString(): String =
        "${javaClass.simpleName}(extensions=$extensions, url=$url, theme=$theme, title=$title)"

    class Ready(extensions: List<String>, url: String, theme: MessagingTheme, title: String) :
        ExtensionState(extensions, url, theme, title)

    class Selected(extensions: List<String>, url: String, theme: MessagingTheme, title: String) :
        ExtensionState(extensions, url, theme, title)

    class Loaded(extensions: List<String>, url: String, theme: MessagingTheme, title: String) :
        ExtensionState(extensions, url, theme, title)

    class Empty(extensions: List<String>, url: String, theme: MessagingTheme, title: String) :
        ExtensionState(extensions, url, theme, title)
}
