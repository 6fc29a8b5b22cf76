/*
 * Acts as a placeholder view model whose defaults give it zero width and height, no spacing, no
 * decorator and square corners.
 */
package component2

data class EmptyViewModel(
    override val key: String? = null,
    override val width: Int = 0,
    override val height: Int = 0,
    override val margin: SpaceModelView =  zeroSpace(),
    override val padding: SpaceModelView =  zeroSpace(),
    override val decorator: BoxDecorator? = null,
    override val cornerRadius: CornerRadius = CornerRadius()
) : BaseViewModel()
