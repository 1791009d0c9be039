/*
 * Wraps static checks on DivTimer, DivTooltip, DivVideo and related Div classes behind the
 * parser's ValueValidator and ListValidator, the target chosen by a final kind code.
 * isValid(Object) casts each value to Long, Double or String and returns the check's result;
 * isValid(List) passes the list on as is. The switches share no explicit code, and 22 and codes
 * above 28 are in neither, so they fall to the defaults.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivTooltip;
import com.yandex.div2.DivTooltipTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVideoSource;
import com.yandex.div2.DivVideoSourceTemplate;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.div2.DivVisibilityAction;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSizeTemplate;
import com.yandex.div2.IntegerVariableTemplate;
import com.yandex.div2.NumberVariableTemplate;

import java.util.List;

public final class VideoTimerValidator implements ValueValidator, ListValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    /**
     * Any int is stored; there is no check that it matches a case.
     */
    public VideoTimerValidator(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(final Object o) {
        // Only kind 13 takes a Double; 1 to 4 and 28 take String, and the remaining listed codes
        // take Long.
        switch (kind) {
            case 0:
                final Long aLong = (Long) o;
                return DivTimer.f(aLong);
            case 1:
                final String string = (String) o;
                return DivTimer.j(string);
            case 2:
                final String s = (String) o;
                return DivTimer.c(s);
            case 3:
                final String string2 = (String) o;
                return DivTooltip.b(string2);
            case 4:
                final String string3 = (String) o;
                return DivTooltipTemplate.a(string3);
            case 7:
                final Long aLong2 = (Long) o;
                return DivVideo.p(aLong2);
            case 11:
                final Long aLong3 = (Long) o;
                return DivVideoSource.Resolution.d(aLong3);
            case 12:
                final Long aLong4 = (Long) o;
                return DivVideoSourceTemplate.ResolutionTemplate.b(aLong4);
            case 13:
                final Double aDouble = (Double) o;
                return DivVideoTemplate.m(aDouble);
            case 23:
                final Long aLong5 = (Long) o;
                return DivVisibilityAction.e(aLong5);
            case 24:
                final Long aLong6 = (Long) o;
                return DivVisibilityAction.b(aLong6);
            case 25:
                final Long aLong7 = (Long) o;
                return DivVisibilityActionTemplate.g(aLong7);
            case 26:
                final Long aLong8 = (Long) o;
                return DivVisibilityActionTemplate.f(aLong8);
            case 27:
                final Long aLong9 = (Long) o;
                return DivWrapContentSizeTemplate.ConstraintSizeTemplate.b(aLong9);
            case 28:
                final String string4 = (String) o;
                return IntegerVariableTemplate.b(string4);

            // Reached by 22, by codes above 28 and by list codes such as 5; the value must then be
            // a String or the cast throws ClassCastException.
            default:
                final String string5 = (String) o;
                return NumberVariableTemplate.b(string5);
        }
    }

    @Override
    public boolean isValid(final List list) {
        // Codes 5, 6 and 8 to 10 use DivVideo and 14 to 21 use DivVideoTemplate; kind 5, for
        // example, returns DivVideo.v of the list.
        switch (kind) {
            case 5:
                return DivVideo.v(list);
            case 6:
                return DivVideo.e(list);
            case 8:
                return DivVideo.b(list);
            case 9:
                return DivVideo.o(list);
            case 10:
                return DivVideo.c(list);
            case 14:
                return DivVideoTemplate.c(list);
            case 15:
                return DivVideoTemplate.o(list);
            case 16:
                return DivVideoTemplate.n(list);
            case 17:
                return DivVideoTemplate.j(list);
            case 18:
                return DivVideoTemplate.v(list);
            case 19:
                return DivVideoTemplate.f(list);
            case 20:
                return DivVideoTemplate.K(list);
            case 21:
                return DivVideoTemplate.y(list);

            // Also taken by value codes such as 0, which then reach DivVideoTemplate.r.
            default:
                return DivVideoTemplate.r(list);

        }
    }
}
