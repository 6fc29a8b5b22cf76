/*
 * Builds an image view from a component model by applying its style, wiring a click to the model's
 * action and picking an image source. The URL goes to Glide first, and the drawable path is used
 * only when that step is skipped.
 */
package imageview

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.payments2.getResourceId
import app.payments2.setUpStyle
import com.bumptech.glide.Glide
import component2.runAction
import androidx.appcompat.content.res.AppCompatResources
import image.StatelessImageComponentViewModelModel
import viewmodel.DynamicRequestViewModel

/**
 * Android view that displays an image component, loaded from its URL or else from a drawable resource
 */
class StyledImageView(
    context: Context,
    model: StatelessImageComponentViewModelModel,
    viewModel: DynamicRequestViewModel?
) : AppCompatImageView(context) {

    init {
        setUpStyle(model)
        // A click does nothing unless clickEvent and its actionType are both present; the action
        // receives the settings, view model and screen state.
        setOnClickListener { v: View? ->
            if (model.clickEvent != null) {
                if (model.clickEvent.actionType != null) {
                    model.clickEvent.actionType.runAction(
                        context,
                        model.clickEvent.settings,
                        viewModel,
                        model.screenState
                    )
                }
            }
        }

        val resourceUrl = model.resourceUrl
        // The drawable fallback runs when no URL is set or when Glide's into call returns null.
        if (resourceUrl == null || Glide.with(this.context).load(resourceUrl).into(this) == null) {
            val resourceId = model.resourceId
            if (resourceId == null) {
                // With no resource name, the placeholder drawable is shown.
                setImageDrawable(AppCompatResources.getDrawable(this.context, model.placeholder))
            } else {
                // The resource name is resolved at runtime to a drawable id in the app's package.
                val drawableId = getResourceId(this.context, resourceId, "drawable")
                setImageDrawable(AppCompatResources.getDrawable(this.context, drawableId))
            }
        }
    }
}
