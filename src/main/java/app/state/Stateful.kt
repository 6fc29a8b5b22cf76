/*
 * Declares an empty marker interface typed by the state it carries.
 */
package app.state

interface Stateful<T>
