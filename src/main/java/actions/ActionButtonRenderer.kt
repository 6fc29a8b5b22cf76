package actions

import app.actionbutton.ActionButtonViewModel

/** A view drawn from an [ActionButtonViewModel]: each render replaces the model by the update's result. */
interface ActionButtonRenderer {
    fun render(renderingUpdate: (ActionButtonViewModel) -> ActionButtonViewModel)
}
