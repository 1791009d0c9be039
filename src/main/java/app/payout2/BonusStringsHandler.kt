package app.payout2

import app.bonusstring.BonusString
import com.telnera.screens.payout_submit.PayoutSubmitFragment
import kotlin.coroutines.Continuation

class BonusStringsHandler(private val receiver: PayoutSubmitFragment) : Function2<List<BonusString>, Continuation<Unit>, Any?> {
    override fun invoke(strings: List<BonusString>, continuation: Continuation<Unit>): Any? {
        val binding = receiver.binding
        // At most three rows are filled. Missing entries bind null, and entries past the third
        // reach only submitNorsaRaView.
        val strOne = strings.getOrNull(0)
        binding.bonusStringOne.bindString(strOne)
        val strTwo = strings.getOrNull(1)
        binding.bonusStringTwo.bindString(strTwo)
        val strThree = strings.getOrNull(2)
        binding.bonusStringThree.bindString(strThree)
        binding.submitNorsaRaView.setupBonusStrings(strings)
        return Unit
    }
}
