/*
 * Implements four small interfaces on one class so a single kind code can select a Div list check,
 * a Div value check or an AdProcessCallback method. isValid(List) names 0, isValid(Object) names 2
 * to 10 and execute names 12 and 13; any other code uses the default of whichever method runs.
 * apply ignores kind and turns its argument into its string form.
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
import io.bidmachine.Function;

import java.util.List;

public final class VideoCallbackValidator implements ListValidator, ValueValidator, Executable, Function {

    // Selects which library check or callback this instance delegates to.
    public final int kind;

    public VideoCallbackValidator(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object t) {
        // A null argument throws NullPointerException here rather than yielding the text null.
        return t.toString();
    }

    @Override
    public boolean isValid(final List list) {
        switch (kind) {
            case 0:
                return DivVideoTemplate.a(list);

            // Reached by 1 and every code except 0, so list checks go to DivVideoTemplate.e.
            default:
                return DivVideoTemplate.e(list);
        }
    }

    @Override
    public boolean isValid(final Object o) {
        // String codes are 3, 5, 8, 9 and 10; Long codes are 2, 4, 6 and 7; the default, which 11
        // reaches, casts to String.
        switch (kind) {
            case 2:
                final Long aLong = (Long) o;
                return DivVideoTemplate.d(aLong);
            case 3:
                final String string = (String) o;
                return DivVisibilityAction.c(string);
            case 4:
                final Long aLong2 = (Long) o;
                return DivVisibilityAction.d(aLong2);
            case 5:
                final String string2 = (String) o;
                return DivVisibilityActionTemplate.h(string2);
            case 6:
                final Long aLong3 = (Long) o;
                return DivVisibilityActionTemplate.a(aLong3);
            case 7:
                final Long aLong4 = (Long) o;
                return DivWrapContentSize.ConstraintSize.a(aLong4);
            case 8:
                final String string3 = (String) o;
                return IntegerVariable.a(string3);
            case 9:
                final String string4 = (String) o;
                return NumberVariable.a(string4);
            case 10:
                final String string5 = (String) o;
                return StrVariable.a(string5);

            default:
                final String string6 = (String) o;
                return UrlVariable.b(string6);
        }
    }

    @Override
    public void execute(final Object o) {
        // The argument must be an AdProcessCallback; kind 13 calls processLoadSuccess, and any
        // code other than 12 or 13, such as 14, calls processVisibilityTrackerImpression.
        switch (kind) {
            case 12:
                ((AdProcessCallback) o).processFinished();
                break;
            case 13:
                ((AdProcessCallback) o).processLoadSuccess();
                break;

            default:
                ((AdProcessCallback) o).processVisibilityTrackerImpression();
                break;
        }
    }
}
