/*
 * Inflates a loader layout into this LinearLayout and fills its title TextView with one styled
 * text: a bold, sized and coloured title line and a differently sized and coloured subtitle line.
 * The text is built once, at construction, from the model's title and subtitle. Visibility is
 * driven only after onStart, which subscribes to the model's optional visible stream on the main
 * thread and switches the view between VISIBLE and GONE. Each subscription is kept in disposables
 * so it can be disposed with the component.
 */
package app.loader

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.payments2.setUpStyle
import disposable.DisposableComponent
import components.LoaderModel
import io.reactivex.disposables.CompositeDisposable
import com.ridery.R
import io.reactivex.android.schedulers.AndroidSchedulers

class LoaderView @JvmOverloads constructor(
    context: Context,
    val model: LoaderModel
) : LinearLayout(context), DisposableComponent {

    /**
     * View.inflate with a non-null root attaches the layout to this view and returns that root, so
     * rootView is this LinearLayout itself and title is looked up among its new children.
     */
    private val rootView: View = View.inflate(context, R.layout.loader_progress, this)
    private val title: TextView = rootView.findViewById(R.id.textView_loader_title)

    init {
        setUpStyle(model)
        bindTitle()
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this is still unset
     * while init runs; code added to init must not use disposables.
     */
    override val disposables = CompositeDisposable()

    /**
     * The builder starts empty, so styleStart and sizeStart are both 0. For title "Hi" and
     * subtitle "Wait" the text is "Hi\nWait": colour, size and bold cover [0,2), and the subtitle
     * colour and size cover [2,7), newline included. Bold never reaches the subtitle.
     */
    private fun buildTitle(title: String, subtitle: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        val fontStyling = StyleSpan(Typeface.BOLD)
        val styleStart = spannableString.length

        val fontSize = AbsoluteSizeSpan(
            context.resources.getDimensionPixelSize(R.dimen.loader_title_text_size)
        )
        val sizeStart = spannableString.length


        val fontColor = ForegroundColorSpan(
            ContextCompat.getColor(
                getContext(), R.color.loader_title
            )
        )

        var startIndex = spannableString.length
        spannableString.append(title)
        spannableString.setSpan(
            fontColor,
            startIndex,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            fontSize, sizeStart, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            fontStyling, styleStart, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        val subtitleFontSize = AbsoluteSizeSpan(
            context.resources.getDimensionPixelSize(R.dimen.loader_subtitle_text_size)
        )

        //subtitle
        val subtitleSizeStart = spannableString.length

        val subTitleColor = ForegroundColorSpan(
            ContextCompat.getColor(
                getContext(), R.color.loader_subtitle
            )
        )
        startIndex = spannableString.length
        // The newline is prepended even when the subtitle is empty, so the text always has two
        // lines.
        spannableString.append("\n$subtitle")
        spannableString.setSpan(
            subTitleColor,
            startIndex,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            subtitleFontSize, subtitleSizeStart, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    private fun bindTitle() {
        // Null title or subtitle become empty strings, so with both null the text is just "\n" and
        // the title spans have zero length.
        val titleText: String = model.title ?: ""
        val subtitleText: String = model.subtitle ?: ""
        title.text = buildTitle(titleText, subtitleText)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // With no visible stream nothing subscribes and the view keeps its inflated visibility;
        // each onStart call adds one more subscription.
        model.visible?.let {
            disposables.add(
                it.observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateVisibility(this, it)
                    }
            )
        }
    }

    private fun updateVisibility(container: LoaderView, visible: Boolean) {
        // GONE, unlike INVISIBLE, also frees the loader's space in the parent layout.
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
