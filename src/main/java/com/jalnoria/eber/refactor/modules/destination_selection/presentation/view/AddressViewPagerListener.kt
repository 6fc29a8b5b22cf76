package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view

/**
 * Marks the activity that hosts the destination pages (the trip for the user and the trip for
 * someone else); the pages keep a reference to it when they are attached.
 */
interface AddressViewPagerListener
