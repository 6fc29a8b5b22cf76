package typography

import component2.BaseViewModel

/**
 * A text component: its box (size, spacing, background) plus the style and alignment of its text.
 */
abstract class Label : BaseViewModel() {
    abstract val textStyle: TextStyle
    abstract val textAlign: TextAlign
}
