/*
 * Lets one class act as a Div list validator, a Div value validator and an AdProcessCallback
 * action, each selected by the kind given at construction. isValid(List) names only 0,
 * isValid(Object) names 2 to 10 and execute names only 12; every other code takes the default of
 * the method called.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.div2.DivVisibilityAction;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSize;
import com.yandex.div2.IntegerVariable;
import com.yandex.div2.NumberVariable;
import com.yandex.div2.StrVariable;
import com.yandex.div2.UrlVariable;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.util.List;

public final class VideoVisibilityCallback implements ListValidator, ValueValidator, Executable {

    // Selects which library check or callback this instance delegates to.
    public final int kind;

    public VideoVisibilityCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(final List list) {
        switch (kind) {
            case 0:
                return DivVideoTemplate.C(list);

            // Every code but 0 ends here, so list checks use DivVideoTemplate.F.
            default:
                return DivVideoTemplate.F(list);
        }
    }

    @Override
    public boolean isValid(final Object o) {
        // Long codes are 2, 4, 6 and 7; String codes are 3, 5, 8, 9 and 10, and the default,
        // reached by 11, also casts to String.
        switch (kind) {
            case 2:
                final Long aLong = (Long) o;
                return DivVideoTemplate.E(aLong);
            case 3:
                final String string = (String) o;
                return DivVisibilityAction.h(string);
            case 4:
                final Long aLong2 = (Long) o;
                return DivVisibilityAction.f(aLong2);
            case 5:
                final String string2 = (String) o;
                return DivVisibilityActionTemplate.c(string2);
            case 6:
                final Long aLong3 = (Long) o;
                return DivVisibilityActionTemplate.e(aLong3);
            case 7:
                final Long aLong4 = (Long) o;
                return DivWrapContentSize.ConstraintSize.b(aLong4);
            case 8:
                final String string3 = (String) o;
                return IntegerVariable.b(string3);
            case 9:
                final String string4 = (String) o;
                return NumberVariable.b(string4);
            case 10:
                final String string5 = (String) o;
                return StrVariable.b(string5);

            default:
                final String string6 = (String) o;
                return UrlVariable.a(string6);
        }
    }

    @Override
    public void execute(final Object o) {
        // The argument must be an AdProcessCallback or the cast throws ClassCastException; a null
        // argument throws NullPointerException at the call.
        switch (kind) {
            case 12:
                ((AdProcessCallback) o).processShown();
                break;

            // Any code but 12, such as a validator code like 0, calls processExpired.
            default:
                ((AdProcessCallback) o).processExpired();
                break;
        }
    }
}
