/*
 * Converts a space DTO to insets, treating each missing side as 0.
 */
package app.ui.mapper

import app.screen.model.SpaceDto
import component2.SpaceModelView

fun SpaceDto.toInsets() = SpaceModelView(left ?: 0, top ?: 0, right ?: 0, bottom ?: 0)
