/*
 * Presents many static Div library checks as one ListValidator and ValueValidator, choosing the
 * check by the kind fixed at construction. isValid(List) forwards the list untouched;
 * isValid(Object) casts the value to the Long, Double or String its check takes. Explicit codes
 * never appear in both switches, and 26 and codes above 28 appear in neither, so they use each
 * method's default.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivIndicatorTemplate;

import java.util.List;

public final class IndicatorTemplateValidator implements ListValidator, ValueValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    /**
     * No range check is made; unknown codes fall through to the default branches.
     */
    public IndicatorTemplateValidator(int type) {
        kind = type;
    }

    @Override
    public boolean isValid(List list) {
        // Kind 22, for example, returns DivIndicator.p of the list.
        switch (kind) {
            case 0:
                return DivGridTemplate.i(list);
            case 1:
                return DivGridTemplate.E(list);
            case 2:
                return DivGridTemplate.e(list);
            case 3:
                return DivGridTemplate.A(list);


            case 5:
                return DivImage.i(list);

            case 7:
                return DivImage.o(list);
            case 8:
                return DivImage.f(list);

            case 10:
                return DivImage.l(list);


            case 12:
                return DivImageTemplate.v(list);

            case 13:
                return DivImageTemplate.i(list);

            case 16:
                return DivImageTemplate.F(list);
            case 17:
                return DivImageTemplate.o(list);
            case 18:
                return DivImageTemplate.e(list);


            case 22:
                return DivIndicator.p(list);

            case 24:
                return DivIndicator.s(list);
            case 25:
                return DivIndicatorTemplate.n(list);

            case 27:
                return DivIndicatorTemplate.i(list);
            case 28:
                return DivIndicatorTemplate.t(list);
            // Also reached by value codes such as 4, which then go to DivIndicatorTemplate.f.
            default:
                return DivIndicatorTemplate.f(list);
        }

    }


    @Override
    public boolean isValid(Object value) {
        // Long codes are 4, 9, 19 and 21; String codes are 6, 14 and 15; Double codes are 11, 20
        // and 23, along with the default.
        switch (kind) {

            case 4:
                Long l = (Long) value;
                return DivGridTemplate.u(l);


            case 6:
                String string = (String) value;
                return DivImage.p(string);
            case 9:
                Long l2 = (Long) value;
                return DivImage.c(l2);
            case 11:
                Double d = (Double) value;
                return DivImageBackgroundTemplate.d(d);

            case 14:
                String string2 = (String) value;
                return DivImageTemplate.D(string2);
            case 15:
                String string3 = (String) value;
                return DivImageTemplate.n(string3);
            case 19:
                Long l3 = (Long) value;
                return DivImageTemplate.A(l3);
            case 20:
                Double d3 = (Double) value;
                return DivIndicator.o(d3);
            case 21:
                Long l4 = (Long) value;
                return DivIndicator.b(l4);

            case 23:
                Double d4 = (Double) value;
                return DivIndicator.g(d4);


            // A list code such as 0 called here with a Long value fails this Double cast with
            // ClassCastException.
            default:
                Double d5 = (Double) value;
                return DivIndicatorTemplate.o(d5);
        }
    }

}
