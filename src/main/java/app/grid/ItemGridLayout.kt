/*
 * Builds a GridLayout from a ContainerModel as soon as it is constructed. The init block first
 * applies the model's style, then sets the column or row count from the main axis, and finally
 * adds one FrameLayout cell per child. Each cell's padding depends on the grid's column count at
 * the time it is added.
 */
package app.grid

import android.content.Context
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.payments2.px
import app.payments2.setUpStyle
import app.ui.grid.Axis
import app.ui.grid.ContainerModel
import app.views.ComponentViewFactory
import viewmodel.DynamicRequestViewModel

class ItemGridLayout(
    context: Context,
    val lifecycle: Lifecycle,
    model: ContainerModel,
    private val factory: DynamicRequestViewModel?)
    : GridLayout(context) {

  init {
    setUpStyle(model)
    setUpView(model)
  }
  
  /**
   * Every cell is added even when the factory returns no view, so cell positions stay aligned with
   * child indices.
   */
  private fun addItemViews(model: ContainerModel) {
    val size = model.children.size
    for (i in 0 until size) {
      val frameLayout = FrameLayout(context)
      val params = LayoutParams().apply {
        // A weight of 1 on both specs makes cells share any extra row and column space equally.
        rowSpec = spec(UNDEFINED, 1f)
        columnSpec = spec(UNDEFINED, 1f)
      }
      frameLayout.layoutParams = params
      applyPadding(frameLayout,model,i)
      val view =
          ComponentViewFactory.createView(
              context,
              lifecycle,
              model.children[i],
              factory
          )
      if (view != null) {
        frameLayout.addView(view)
      }
      addView(frameLayout)
    }
  }

  private fun applyPadding(layout: FrameLayout, model: ContainerModel,i: Int) {
    // With one column, every cell gets cross_spacing on top and the last cell also gets it below;
    // for example, three children give tops on all three and a bottom on index 2 only. With
    // several columns, only index 0 skips the main_spacing left gap.
    if (rowCount >= 0 && columnCount == 1 && i == model.children.size - 1) {
      // Último ítem en una sola columna
      layout.setPadding(0, model.cross_spacing.toInt().px, 0, model.cross_spacing.toInt().px)
    } else if ((rowCount >= 0 && columnCount == 1) ||
      (rowCount >= 0 && columnCount > 1 && i == 0)) {
      // Primer ítem o columna sola
      layout.setPadding(0, model.cross_spacing.toInt().px, 0, 0)
    } else if (rowCount >= 0 && columnCount > 1 && i != 0) {
      // Otros elementos
      layout.setPadding(model.main_spacing.toInt().px, model.cross_spacing.toInt().px, 0, 0)
    }
  }

  private fun setUpView(model: ContainerModel) {
    // A vertical main axis fixes the number of columns; any other axis switches to vertical
    // orientation and fixes the number of rows instead.
    if (model.main_axies == Axis.vertical) {
      columnCount = model.cross_axis_count.toInt()
    } else {
      orientation = LinearLayout.VERTICAL
      rowCount = model.cross_axis_count.toInt()
    }
    addItemViews(model)
  }

}
