/*
 * Adapts static checks of the Div library to the parser's ValueValidator and ListValidator
 * interfaces, choosing the check by an integer code stored at construction. isValid(Object)
 * handles single parsed values and isValid(List) handles lists; each switches on kind, casts the
 * input where needed and returns the selected check's boolean unchanged. Explicit codes are split
 * between the two methods, so a code must match the method the parser will call.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackground;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;

import java.util.List;

public final class GridImageTemplateValidator implements ValueValidator, ListValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    public GridImageTemplateValidator(int type) {
        kind = type;
    }


    @Override
    public boolean isValid(Object value) {
        // Value codes are 0, 1, 6, 9, 11, 15, 17 to 19 and 24; kind 18, for example, casts to
        // Double and returns DivImage.d of it.
        switch (kind) {
            case 0:
                // A value of another boxed type makes the cast throw ClassCastException rather
                // than return false; null passes the cast as is.
                final Double aDouble = (Double) value;

                return DivGifImageTemplate.d(aDouble);
            case 1:
                final Long aLong = (Long) value;
                return DivGifImageTemplate.k(aLong);

            case 6:
                Long l = (Long) value;
                return DivGrid.k(l);

            case 9:
                String string = (String) value;
                return DivGridTemplate.o(string);
            case 11:
                Long l2 = (Long) value;
                return DivGridTemplate.a(l2);

            case 15:
                Long l3 = (Long) value;
                return DivGridTemplate.B(l3);

            case 17:
                Long l4 = (Long) value;
                return DivImage.q(l4);
            case 18:
                Double d = (Double) value;
                return DivImage.d(d);
            case 19:
                Long l5 = (Long) value;
                return DivImage.e(l5);

            case 24:
                String string2 = (String) value;
                return DivImageTemplate.C(string2);
            // Takes 26, codes above 28 and list codes such as 2, so the value here is always cast
            // to Long.
            default:
                Long l6 = (Long) value;
                return DivImageTemplate.f(l6);
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (kind) {
            case 2:
                return DivGrid.r(list);
            case 3:
                return DivGrid.c(list);
            case 4:
                return DivGrid.g(list);
            case 5:
                return DivGrid.l(list);

            case 7:
                return DivGrid.u(list);
            case 8:
                return DivGridTemplate.D(list);

            case 10:
                return DivGridTemplate.c(list);
            case 12:
                return DivGridTemplate.d(list);
            case 13:
                return DivGridTemplate.h(list);
            case 14:
                return DivGridTemplate.y(list);

            case 16:
                return DivImage.n(list);

            case 20:
                return DivImage.j(list);
            case 21:
                return DivImageBackground.a(list);
            case 22:
                return DivImageBackgroundTemplate.a(list);
            case 23:
                return DivImageTemplate.j(list);
            case 25:
                return DivImageTemplate.g(list);
            case 27:
                return DivImageTemplate.z(list);
            case 28:
                return DivImageTemplate.c(list);
            // Takes 26, codes above 28 and value codes such as 0, which all end in
            // DivImageTemplate.y.
            default:
                return DivImageTemplate.y(list);
        }
    }
}
