/*
 * A closed set of form edits, each carrying one new text value, so a when over ProfileFormEvent
 * can cover every case without else.
 */
package com.jalnoria.eber.refactor.modules.profile.domain.entity

sealed class ProfileFormEvent() {
    class NameChange(val name: String) : ProfileFormEvent()
    class LastNameChange(val lastName: String) : ProfileFormEvent()
    class PasswordChange(val password: String) : ProfileFormEvent()
    class ConfirmPasswordChange(val password: String) : ProfileFormEvent()
    class OldPasswordChange(val password: String) : ProfileFormEvent()
}
