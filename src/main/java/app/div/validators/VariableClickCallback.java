/*
 * Serves both as a Div ValueValidator, forwarding a Long or String to a static Div library check
 * chosen by kind, and as an Executable that invokes one AdProcessCallback method on its argument.
 * isValid lists codes 0 to 5 and execute lists only 7; every other code takes the default branch
 * of the method called.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSizeTemplate;
import com.yandex.div2.IntegerVariableTemplate;
import com.yandex.div2.NumberVariableTemplate;
import com.yandex.div2.StrVariableTemplate;
import com.yandex.div2.UrlVariableTemplate;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

public final class VariableClickCallback implements ValueValidator, Executable {

    // Selects which library check or callback this instance delegates to.
    public final int kind;

    public VariableClickCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(final Object o) {
        switch (kind) {
            case 0:
                final Long aLong = (Long) o;
                return DivVisibilityActionTemplate.d(aLong);
            case 1:
                final Long aLong2 = (Long) o;
                return DivVisibilityActionTemplate.b(aLong2);
            case 2:
                final Long aLong3 = (Long) o;
                return DivWrapContentSizeTemplate.ConstraintSizeTemplate.a(aLong3);
            case 3:
                final String string = (String) o;
                return IntegerVariableTemplate.a(string);
            case 4:
                final String string2 = (String) o;
                return NumberVariableTemplate.a(string2);
            case 5:
                final String string3 = (String) o;
                return StrVariableTemplate.b(string3);

            // Reached by 6 and by any code not listed, such as 7, so the value must then be a
            // String.
            default:
                final String string4 = (String) o;
                return UrlVariableTemplate.b(string4);
        }

    }

    @Override
    public void execute(final Object o) {
        // The argument must be an AdProcessCallback; anything else fails the cast, and null throws
        // NullPointerException on the call.
        switch (kind) {
            case 7:
                ((AdProcessCallback) o).processDestroy();
                break;

            // Every code but 7, including validator codes such as 0, calls processClicked.
            default:
                ((AdProcessCallback) o).processClicked();
                break;
        }
    }
}
