/*
 * An options container whose visibility is set once at construction from model.visible, using GONE
 * so a hidden container takes no layout space.
 */
package radio

import android.content.Context
import androidx.lifecycle.Lifecycle
import radiogroup.ConditionalModel
import viewmodel.DynamicRequestViewModel

class ConditionalView(
  context: Context,
  lifecycle: Lifecycle,
  val model: ConditionalModel,
  requestViewModel: DynamicRequestViewModel?
) : BaseOptionsView(context, lifecycle, model, requestViewModel) {
  init {
    visibility = if (model.visible) VISIBLE else GONE
  }
}
