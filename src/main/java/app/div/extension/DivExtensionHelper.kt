/*
 * Provides static hooks for validating and binding a DivKit extension handler against a div and
 * its view. Both hooks ignore their arguments and do nothing.
 */
package app.div.extension

import android.view.View
import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase

object DivExtensionHelper {

    @JvmStatic
    fun validateExtension(
        handler: DivExtensionHandler?,
        div: DivBase,
        expressionResolver: ExpressionResolver
    ) {
        // Nothing to do here.
    }

    @JvmStatic
    fun bindExtension(
        handler: DivExtensionHandler?,
        divView: Div2View,
        view: View,
        div: DivBase,
    ) {
        // Nothing to do here.
    }
}
