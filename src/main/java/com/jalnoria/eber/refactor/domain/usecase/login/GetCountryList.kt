/*
 * Declares a class with no members, state or behavior.
 */
package com.jalnoria.eber.refactor.domain.usecase.login

class GetCountryList {
}
