/*
 * Tests a carousel view holder created from an inflater, a parent and a Coil image loader. render
 * fills the title, text and media from a cell item and adds one button per action. A second render
 * on the same holder must replace what the first one added. The image view is visible only when
 * the media type is an image.
 */
package carousel

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.ImageLoader
import com.ridery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zendesk.ui.android.common.button.ButtonView

@RunWith(RobolectricTestRunner::class)
class CarouselItemViewHolderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh FrameLayout parent and image loader, so the tests share no views.
     */
    private fun holder() = CarouselItemViewHolder.create(
        LayoutInflater.from(context), FrameLayout(context), ImageLoader.Builder(context).build()
    )

    @Test
    fun renderShowsTheCellAndOneButtonPerActionReplacingTheLastBind() {
        val clicked = mutableListOf<CarouselItem>()
        val reply = CarouselItem.TextItem("t", "Reply", { clicked += it })
        val link = CarouselItem.LinkItem("l", "Open", { clicked += it }, "https://example.com")
        val rendering = CarouselRendering()
        val holder = holder()

        holder.render(rendering, CarouselCell.Item("Title", "Text", "https://example.com/a.pdf", "application/pdf", listOf(reply, link)))
        // The second render has no text or media. The checks below must see its title, a hidden
        // image and exactly two buttons, not four.
        holder.render(rendering, CarouselCell.Item("Title 2", null, null, null, listOf(reply, link)))

        val view = holder.itemView
        assertEquals("Title 2", view.findViewById<TextView>(R.id.carousel_item_title).text.toString())
        // The first cell's media was a PDF and the second has none, so the image stays gone either
        // way.
        assertEquals(View.GONE, view.findViewById<ImageView>(R.id.carousel_item_image).visibility)
        val buttons = view.findViewById<LinearLayout>(R.id.carousel_item_button_container)
        assertEquals(2, buttons.childCount)

        val replyButton = buttons.getChildAt(0) as ButtonView
        assertEquals("Reply", replyButton.text.toString())
        assertEquals("Open", (buttons.getChildAt(1) as ButtonView).text.toString())
        assertTrue(replyButton.isEnabled)
        // Clicking the first button passes its own item to that item's callback, and nothing
        // reaches the link.
        replyButton.performClick()
        assertEquals(listOf<CarouselItem>(reply), clicked)
    }

    @Test
    fun imageIsShownOnlyForImageMedia() {
        val holder = holder()
        // A png with the image/png media type makes the image visible, unlike the PDF above.
        holder.render(CarouselRendering(), CarouselCell.Item("T", null, "https://example.com/a.png", "image/png", emptyList()))
        assertEquals(View.VISIBLE, holder.itemView.findViewById<ImageView>(R.id.carousel_item_image).visibility)
    }
}
