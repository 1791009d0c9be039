/*
 * Doubles as a Div ValueValidator for String values and as an Executable for AdProcessCallback
 * objects, with kind choosing the target in both; isValid lists only 0 and execute only 2, so
 * other codes use the defaults.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.StrVariableTemplate;
import com.yandex.div2.UrlVariableTemplate;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

public final class VariableCloseCallback implements ValueValidator, Executable {

    // Selects which library check or callback this instance delegates to.
    public final int kind;

    public VariableCloseCallback(final int kind) {
        this.kind = kind;
    }


    @Override
    public boolean isValid(final Object o) {
        switch (kind) {
            case 0:
                final String string = (String) o;
                return StrVariableTemplate.a(string);

            default:
                final String string2 = (String) o;
                return UrlVariableTemplate.a(string2);
        }
    }

    @Override
    public void execute(final Object o) {
        switch (kind) {
            case 2:
                ((AdProcessCallback) o).processClosed();
                break;

            // Any code but 2, including 0 and 1, calls processFillAd.
            default:
                ((AdProcessCallback) o).processFillAd();
                break;
        }
    }
}
