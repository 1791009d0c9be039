/*
 * Bundles many static Div library checks behind one ListValidator and ValueValidator
 * implementation, selected by the kind code passed to the constructor. Lists go through
 * isValid(List), which hands the list unchanged to the chosen check; single values go through
 * isValid(Object), which casts them to Long, Double or String first. The two switches use disjoint
 * codes, and neither lists 26, so that code and any above 28 run the default branch of whichever
 * method is called.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackground;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;

import java.util.List;

public final class IndicatorImageValidator implements ListValidator, ValueValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    public IndicatorImageValidator(int type) {
        kind = type;
    }

    @Override
    public boolean isValid(List list) {
        // Kind 27, for example, returns DivIndicator.a of the list; kind 1 is a value code and
        // would land in the default here.
        switch (kind) {
            case 0:
                return DivGrid.d(list);

            case 2:
                return DivGridTemplate.r(list);
            case 3:
                return DivGridTemplate.x(list);
            case 4:
                return DivGridTemplate.b(list);
            case 5:
                return DivGridTemplate.f(list);
            case 6:
                return DivGridTemplate.q(list);
            case 7:
                return DivGridTemplate.p(list);

            case 12:
                return DivImage.s(list);
            case 14:
                return DivImage.u(list);

            case 17:
                return DivImageTemplate.w(list);
            case 18:
                return DivImageTemplate.b(list);
            case 19:
                return DivImageTemplate.p(list);

            case 21:
                return DivImageTemplate.m(list);
            case 22:
                return DivImageTemplate.q(list);

            case 27:
                return DivIndicator.a(list);
            case 28:
                return DivIndicator.i(list);

            // Any code without a case above, including 26, ends in DivIndicator.j.
            default:
                return DivIndicator.j(list);
        }

    }


    @Override
    public boolean isValid(Object value) {
        // Kinds 10, 11, 20 and 25 take String values; 8, 13, 15, 16 and 23 take Double; 1, 9 and
        // 24 take Long.
        switch (kind) {
            case 1:
                Long l = (Long) value;
                return DivGrid.p(l);

            case 8:
                Double d = (Double) value;
                return DivGridTemplate.F(d);
            case 9:
                Long l2 = (Long) value;
                return DivGridTemplate.C(l2);

            case 10:
                String string = (String) value;
                return DivImage.k(string);
            case 11:
                String string2 = (String) value;
                return DivImage.r(string2);
            case 13:
                Double d2 = (Double) value;
                return DivImage.m(d2);
            case 15:
                Double d3 = (Double) value;
                return DivImageBackground.b(d3);
            case 16:
                Double d4 = (Double) value;
                return DivImageBackgroundTemplate.b(d4);
            case 20:
                String string3 = (String) value;
                return DivImageTemplate.s(string3);

            case 23:
                Double d5 = (Double) value;
                return DivImageTemplate.t(d5);
            case 24:
                Long l3 = (Long) value;
                return DivImageTemplate.d(l3);
            case 25:
                String string4 = (String) value;
                return DivIndicator.f(string4);

            // The default expects a Long; a list code such as 0 reaching here with a Double or
            // String value throws ClassCastException.
            default:
                Long l4 = (Long) value;
                return DivIndicator.e(l4);
        }
    }

}
