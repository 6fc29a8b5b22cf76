/*
 * Describes a web view component that fills its parent with no margin or padding by default, with
 * an optional starting URL and optional String callback.
 */
package ui.widget

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import component2.BaseViewModel
import component2.SpaceModelView
import component2.zeroSpace

data class StatelessWebViewComponentViewModel(
	override val key: String? = null,
	override val width: Int = MATCH_PARENT,
	override val height: Int = MATCH_PARENT,
	override val margin: SpaceModelView = zeroSpace(),
	override val padding: SpaceModelView = zeroSpace(),
	val onChange: ((String) -> Unit)? = null,
	val initial_url: String? = null,
) : BaseViewModel()
