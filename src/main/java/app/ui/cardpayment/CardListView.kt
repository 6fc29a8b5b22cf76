/*
 * Lists saved cards from a JSON string and ends with a use-different-card row. setUpView parses
 * the string with Gson and adds a CardItemView and a divider for each card, then the shared
 * UseDifferentCardView. It appends to the rows already shown, so a rebuild needs clearCards first.
 * Card rows get the shared listener, which passes the clicked card's ID to onSelectedCard.
 */
package app.ui.cardpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ridery.R

class CardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs)
{
    /**
     * One instance lasts for the life of the view; clearCards detaches it so setUpView can add it
     * again.
     */
    internal val componentUseDifferent: UseDifferentCardView
    private val checkedListener = object : OnCardCheckedListener{
        override fun onCardChecked(cardItemView: CardItemView) {
            // Cards without a model or card ID are ignored.
            val cardId = cardItemView.modelCardClickToPay?.srcDigitalCardId ?: return

            for (i in 0..childCount) {
                val view = getChildAt(i)

                // The list holds one use-different-card row, so the chosen card is reported once.
                if (view is UseDifferentCardView){
                    // Clicking a card clears the selection on the use-different-card row.
                    view.isSelected = false
                    onSelectedCard?.invoke(cardId)
                }
            }
        }
    }
    /**
     * This stays null until the owner sets it, so clicks report nothing before then.
     */
    internal var onSelectedCard: ((String) -> Unit)? = null

    init {
        componentUseDifferent = UseDifferentCardView(context)
        orientation = VERTICAL
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // addCardView uses this two-argument form, so every card row gets the listener;
        // addView(child) without params does not pass through here.
        if (child is CardItemView){
            child.setOnCheckedChangeListener(checkedListener)
        }
        super.addView(child, params)
    }

    fun clearCards() {
        if(childCount > 0) {
            removeAllViews()
        }
    }

    private fun addDivider() {
        val divider = View(context)
        divider.setBackgroundColor(context.resources.getColor(R.color.divider))
        // A one-pixel-high line across the full width.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, 1).apply {
            topMargin =  context.resources.getDimensionPixelOffset(R.dimen.margin_vertical)
            bottomMargin =  context.resources.getDimensionPixelOffset(R.dimen.margin_vertical)
        }
        addView(divider, params)
    }

    private fun addUseDifferentCard() {
        addView(componentUseDifferent)
    }

    private fun addCardView(model: CardClickToPayModel, params: LayoutParams) {
        val view = CardItemView(context)
        view.setPaymentModel(model)
        addView(view, params)
        addDivider()
    }

    internal fun setUpView(cards: String?) {
        // All card rows share this one params object.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        params.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_vertical)
        params.topMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_vertical)

        // Null or empty input shows only the use-different-card row.
        if(cards.isNullOrEmpty()) {
            addUseDifferentCard()
            return
        }

        val cardListType = CardListTypeToken().type
        // Malformed JSON makes Gson throw here.
        val result = Gson().fromJson<List<CardClickToPayModel>>(cards, cardListType)

        result.forEach { cardClickToPayModel ->
            addCardView(cardClickToPayModel, params)
        }
        // The row goes after the last card's divider, so it appears once at the end; the input
        // "[]" adds only this row.
        addUseDifferentCard()
    }

    /**
     * The subclass keeps the List element type at runtime, so Gson builds CardClickToPayModel
     * objects rather than generic maps.
     */
    private class CardListTypeToken : TypeToken<List<CardClickToPayModel>>()
}
