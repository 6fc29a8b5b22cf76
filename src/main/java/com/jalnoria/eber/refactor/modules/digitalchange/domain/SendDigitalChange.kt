/*
 * Callable use case that forwards a DigitalChangeForm to the repository's send call; callers
 * receive whatever that call returns.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeForm

class SendDigitalChange constructor(
    private val repository: DigitalChangeRepository
) {
    operator fun invoke(body: DigitalChangeForm) = repository.sendDigitalChange(body)
}
