package radiogroup

import component.Orientation
import component2.BaseViewModel

/**
 * A group of options laid out in one orientation. Of its components, the RadioOptionModels become
 * radio options (the one whose key is keySelected starts checked); any other component is shown
 * as it is.
 */
abstract class ContainerWrapper : BaseViewModel() {
    abstract val keySelected: String?
    abstract val radioPosition: CheckPosition
    abstract val orientation: Orientation
    abstract val components: List<BaseViewModel>
}
