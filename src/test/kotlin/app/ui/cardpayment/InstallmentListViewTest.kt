/*
 * Tests that installment options act as a radio group. Each ListItem gets an
 * InstallmentOptionView, in order, and checking one option unchecks the others. The list's
 * selectedInstallment follows whichever option is checked.
 */
package app.ui.cardpayment

import android.view.ContextThemeWrapper
import com.ridery.R
import com.valrenix.payments.features.base.ui.views.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallmentListViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun onlyOneInstallmentOptionStaysChecked() {
        val three = ListItem("3", "3 months")
        val six = ListItem("6", "6 months")
        val list = InstallmentListView(context)
        val events = mutableListOf<Boolean>()
        // The listener is set before setUpView and collects every Boolean the list sends, to count
        // selection events across the clicks.
        list.setOnSelectedEvent { events.add(it) }
        list.setUpView(listOf(three, six))
        val first = list.getChildAt(0) as InstallmentOptionView
        val second = list.getChildAt(1) as InstallmentOptionView

        first.performClick()
        assertTrue(first.isChecked)
        assertEquals(three, list.selectedInstallment)

        second.performClick()
        assertFalse(first.isChecked)
        assertTrue(second.isChecked)
        assertEquals(six, list.selectedInstallment)

        // A click on the checked option keeps it checked, like a radio button.
        second.performClick()
        assertTrue(second.isChecked)
        // Three clicks produce only two events, because the click on the already checked option
        // reports nothing.
        assertEquals(listOf(true, true), events)
    }
}
