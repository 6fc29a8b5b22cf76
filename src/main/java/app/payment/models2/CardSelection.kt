/*
 * Top-level entry points delegate to private list extensions that rewrite each card's isSelection
 * flag so that at most one card carries it.
 */
package app.payment.models2

import app.util.PreferenceHelper

fun selectStoredCard(cards: MutableList<TokenizedCard>, pref: PreferenceHelper) {
    cards.selectActiveCard(pref)
}

fun selectIndex(models: MutableList<TokenizedCard>, newSelectedIdx: Int) {
    models.applySelectedIndex(newSelectedIdx)
}

// Keeps the currently selected card (or the last one if none is selected) and stores its id
private fun MutableList<TokenizedCard>.selectActiveCard(pref: PreferenceHelper) {
    if (isEmpty()) return

    // The first selected card wins, and with none the last card is chosen; for example, flags
    // [false, true, true] give 1 and [false, false, false] give 2.
    val ndx = indexOfFirst { it.isSelection }.takeIf { it >= 0 } ?: (size - 1)
    applySelectedIndex(ndx)
    pref.selectedCardId = get(ndx).cardId()
}


private fun MutableList<TokenizedCard>.applySelectedIndex(newSelectedIdx: Int) {
    val iterator = this.listIterator()
    while (iterator.hasNext()) {
        // nextIndex is read before next(), so it is this element's index; an index outside the
        // list leaves every card unselected.
        val newValue = iterator.nextIndex() == newSelectedIdx
        val value = iterator.next()
        // Only cards whose flag changes are replaced, with a copy written back through the
        // iterator.
        if (value.isSelection != newValue) {
            iterator.set(value.copy(isSelection = newValue))
        }
    }
}
