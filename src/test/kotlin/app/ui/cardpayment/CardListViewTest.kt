/*
 * Tests a view that builds card rows from a JSON string of saved cards. Each card gets a
 * CardItemView followed by a divider, and the row for using a different card is added last. A null
 * or empty list leaves only that row. A selection callback receives the id of the tapped card.
 */
package app.ui.cardpayment

import android.view.ContextThemeWrapper
import com.ridery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardListViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun eachSavedCardGetsARowAndADividerAndTheOtherCardRowComesLast() {
        val list = CardListView(context)
        list.setUpView(
            """[{"srcDigitalCardId":"c1","panLastFour":"1111","digitalCardData":{"reCognize":"https://example.com/1.png"}},
                {"srcDigitalCardId":"c2","panLastFour":"2222","digitalCardData":{"reCognize":"https://example.com/2.png"}}]"""
        )

        // Two cards give five children in this order: card, divider, card, divider, then the
        // other-card row at index 4.
        assertEquals(5, list.childCount)
        val first = list.getChildAt(0) as CardItemView
        assertEquals("c1", first.modelCardClickToPay?.srcDigitalCardId)
        // Index 2 holds the second card, because index 1 is the first divider.
        assertEquals("2222", (list.getChildAt(2) as CardItemView).modelCardClickToPay?.panLastFour)
        assertSame(list.componentUseDifferent, list.getChildAt(4))

        // Without saved cards only the row for another card is shown, as with an empty list.
        val empty = CardListView(context).apply { setUpView(null) }
        assertEquals(1, empty.childCount)
        assertSame(empty.componentUseDifferent, empty.getChildAt(0))
        assertTrue(CardListView(context).apply { setUpView("[]") }.childCount == 1)

        // clearCards removes every child, including the other-card row.
        list.clearCards()
        assertEquals(0, list.childCount)
    }

    @Test
    fun tappingASavedCardReportsThatCard() {
        val list = CardListView(context)
        list.setUpView(
            """[{"srcDigitalCardId":"c1","digitalCardData":{"reCognize":"https://example.com/1.png"}},
                {"srcDigitalCardId":"c2","digitalCardData":{"reCognize":"https://example.com/2.png"}}]"""
        )
        val chosen = mutableListOf<String>()
        list.onSelectedCard = { chosen.add(it) }

        // Clicking child 2, the second card, reports only its id "c2".
        list.getChildAt(2).performClick()
        assertEquals(listOf("c2"), chosen)
    }
}
