/*
 * Declares the shared base type for request handlers, each bound to one RequestTarget.
 */
package app.core

internal abstract class BaseRequestHandler(protected val requestTarget: RequestTarget) : Request
