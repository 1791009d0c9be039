package referral.views

import android.content.Context
import app.text.TextReferral
import util.JsonUtils

class LastTextSupplier(private val context: Context) : () -> TextReferral {

    override fun invoke(): TextReferral {
        // Fetches the referral text through JsonUtils again on every invocation.
        return JsonUtils.from(context).settings().text.textReferral()
    }
}
