/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package com.jalnoria.eber.refactor.domain.usecase

class SaveUserData
