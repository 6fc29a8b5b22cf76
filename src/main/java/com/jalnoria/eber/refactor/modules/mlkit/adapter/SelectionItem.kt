/*
 * One selection row: the id the adapter dispatches on and the title it displays.
 */
package com.jalnoria.eber.refactor.modules.mlkit.adapter

class SelectionItem(  val id: Int,         val title: String 
)
