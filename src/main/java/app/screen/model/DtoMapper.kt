package app.screen.model

/**
 * The style properties a style reference of a screen resolves to, handed to the attribute
 * mappers of the views. The screens sent so far carry none, so the mappers get null and use the
 * view's own attributes.
 */
class DtoMapper
