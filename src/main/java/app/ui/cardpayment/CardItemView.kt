/*
 * Shows one saved card as a row built in code. The init block creates and styles the child views
 * and sends row clicks to the listener, which CardListView sets when it adds the row.
 * setPaymentModel stores the model, builds the layout on its first call and loads the card icon
 * with Glide. A model whose digitalCardData is null throws a NullPointerException.
 */
package app.ui.cardpayment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ridery.R

class CardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs)
{
    private lateinit var imageViewIcon: ImageView
    private lateinit var textViewName: TextView
    private lateinit var textViewNumber: TextView
    private lateinit var textViewStatus: TextView
    private lateinit var imageViewCheck: ImageView
    /**
     * The listener is read at click time, so a click before a listener is set does nothing.
     */
    private var checkedListener: OnCardCheckedListener? = null
    /**
     * This is internal so CardListView can read the card ID when this row is clicked.
     */
    internal var modelCardClickToPay: CardClickToPayModel? = null

    init{
        // Creates the lateinit views before setStyle or setPaymentModel use them.
        initViews()
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener { checkedListener?.onCardChecked(this) }
    }

    private fun setStyle(model: CardClickToPayModel) {
        val containerInfo = LinearLayout(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            layoutParams = params
        }
        // Both are assigned inside the with and apply lambdas below, which Kotlin allows because
        // those lambdas run their block exactly once.
        val containerInfoIconParams: LayoutParams
        val containerInfoDescParams: LayoutParams

        with(imageViewIcon) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_card_icon)
            containerInfoIconParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER_VERTICAL }

            containerInfo.addView(this, containerInfoIconParams)
        }

        val containerInfoDesc = LinearLayout(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            // The name and number views share this one params object, so both get the start
            // margin.
            containerInfoDescParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    marginStart = context.resources.getDimension(R.dimen.margin_start).toInt()
                }

            addView(textViewName, containerInfoDescParams)
            addView(textViewNumber, containerInfoDescParams)

            // the digital card data is required from here on
            model.digitalCardData!!
        }
        // The resulting tree: this row holds containerInfo, which holds the icon and then the
        // column with the name and number.
        containerInfo.addView(containerInfoDesc)
        addView(containerInfo)

    }

    private fun initViews()
    {
        textViewName = TextView(context)
        textViewNumber = TextView(context)
        textViewStatus = TextView(context)
        imageViewCheck = ImageView(context)
        imageViewIcon = ImageView(context)
        with(textViewName) {
            setTextAppearance(context, R.style.text_card_name)
        }

        with(textViewNumber) {
            setTextAppearance(context, R.style.text_card_number)
        }

        with(textViewStatus) {
            setTextAppearance(context, R.style.text_card_status)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCardCheckedListener){
        checkedListener = listener
    }
    internal fun setPaymentModel(card: CardClickToPayModel) {
        modelCardClickToPay = card
        // setStyle gives its views a parent, and adding them again would throw, so the layout is
        // built only for the first model; later models only update the stored model and the icon.
        if (childCount == 0) setStyle(card)
        Glide.with(context).load(card.digitalCardData!!.reCognize).into(imageViewIcon)

    }

}
