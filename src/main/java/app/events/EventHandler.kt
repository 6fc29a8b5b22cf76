package app.events

/**
 * Common type of the listeners that follow a request through its stages (started, updated,
 * finished), blocking or suspending.
 */
interface EventHandler
