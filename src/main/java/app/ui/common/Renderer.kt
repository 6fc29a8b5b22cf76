package app.ui.common

import app.ui.bottomsheet.RenderingState

/** A view that redraws itself from a state: each update maps the previous state to the next one. */
interface Renderer {
    fun render(renderingUpdate: (RenderingState) -> RenderingState)
}
