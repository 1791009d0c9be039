/*
 * Flow collector callback that hides the keyboard of the input view for each emitted Unit. It
 * returns Unit, so it never suspends.
 */
package app.payout2

import bindings.PayoutSubmitBinding
import com.telnera.core.hideKeyboard
import kotlin.coroutines.Continuation

class InputFocusClearer(private val binding: PayoutSubmitBinding) : Function2<Unit, Continuation<Unit>, Any?> {
    override fun invoke(value: Unit, continuation: Continuation<Unit>): Any? {
        binding.input.hideKeyboard()
        return Unit
    }
}
