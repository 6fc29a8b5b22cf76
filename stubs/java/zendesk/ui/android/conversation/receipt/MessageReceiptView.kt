// Stand-in for Zendesk UI (zendesk.ui:ui-android), which no registry here serves.
package zendesk.ui.android.conversation.receipt

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The line under a message that tells whether it was sent, and when. */
class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr)
