/*
 * Turns a raw attribute map into grid layout settings and child view models. getChildren parses
 * each child map into a ViewDto and hands it to createText, together with the parent state and
 * style references given at construction. The numeric and axis properties reread the map on every
 * access and fall back to fixed defaults. Corner radius, decorator, margin, padding, height and
 * width are fixed.
 */
package app.ui.mapper

import app.screen.model.DtoMapper
import app.screen.model.StyleRefDto
import app.screen.model.ViewDto
import app.state.StateHolder
import app.ui.grid.Axis
import com.google.gson.Gson
import component2.BaseViewModel
import component2.BoxColorDecorator
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView

internal class GridAttributes(
    private val attrs: Map<String, Any?>,
    private val parentState: StateHolder<Map<String, Any?>>?,
    private val styleRefs: List<StyleRefDto>?,
    dtoMapper: DtoMapper?
){

    fun getChildren(): List<BaseViewModel> {
        if (attrs.containsKey("children")) {
            // Each element must be a map. It is written back to JSON and parsed again so that Gson
            // can fill a ViewDto from it.
            val list = attrs.get("children") as List<Map<String, Any>>
            return list.map {
                val dto = Gson().fromJson<ViewDto>(
                    Gson().toJson(it),
                    ViewDto::class.java
                )
                dto.createText(parentState, styleRefs)
            }
        }
        return emptyList()
    }

     val cornerRadius: CornerRadius
        get() = CornerRadius()
     val margin: SpaceModelView?
        get() = null
     val padding: SpaceModelView?
        get() = null

     /**
      * The stored value must be a Double, and a missing key gives 0.0.
      */
     val columnCount: Double
        get() = if (attrs.containsKey("column_count")) (attrs.get("column_count") as Double) else 0.0
     val rowSpace: Double
        get() = if (attrs.containsKey("row_space")) attrs.get("row_space") as Double else 0.0

    val decorator: BoxDecorator
        get() = BoxDecorator(BoxColorDecorator(null, null, null, null))

    val height: Int?
        get() = null
    val width: Int?
        get() = null
    /**
     * The string must match an Axis constant name exactly or valueOf throws; a missing key gives
     * Axis.vertical.
     */
    val mainAxis: Axis
        get() = if (attrs.containsKey("main_axies")) Axis.valueOf(
            attrs.get(
                "main_axies"
            ) as String
        ) else Axis.vertical
     val columnSpace: Double
        get() = if (attrs.containsKey("column_space")) attrs.get("column_space") as Double else 0.0

}
