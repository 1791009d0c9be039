/*
 * Maps an integer code, fixed at construction, to one of many static Div library checks so a
 * single class can serve as the parser's ListValidator or ValueValidator. isValid(List) passes the
 * list straight to the chosen check; isValid(Object) first casts the value to the Long, Double or
 * String that check takes. Each explicit code appears in only one of the two methods, and every
 * other code falls to that method's default branch.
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

public final class GridImageValidator implements ListValidator, ValueValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    /**
     * No range check: any int is stored, and unknown codes simply reach the default branches.
     */
    public GridImageValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(List list) {
        // List codes are 0 to 2, 7 to 10, 12, 14, 18 to 20, 22 to 25 and 27; kind 8, for example,
        // returns DivGridTemplate.g of the list.
        switch (kind) {
            case 0:
                return DivGifImageTemplate.c(list);
            case 1:
                return DivGifImageTemplate.z(list);
            case 2:
                return DivGifImageTemplate.j(list);

            case 7:
                return DivGrid.q(list);
            case 8:
                return DivGridTemplate.g(list);
            case 9:
                return DivGridTemplate.l(list);
            case 10:
                return DivGridTemplate.s(list);

            case 12:
                return DivGridTemplate.z(list);
            case 14:
                return DivGridTemplate.n(list);

            case 18:
                return DivImage.h(list);
            case 19:
                return DivImage.g(list);
            case 20:
                return DivImage.a(list);

            case 22:
                return DivImageBackgroundTemplate.c(list);
            case 23:
                return DivImageTemplate.E(list);
            case 24:
                return DivImageTemplate.x(list);
            case 25:
                return DivImageTemplate.h(list);

            case 27:
                return DivImageTemplate.a(list);

            // Takes 28 and above, as well as value codes such as 3 when this method is called on
            // them.
            default:
                return DivImageTemplate.r(list);
        }
    }


    @Override
    public boolean isValid(Object value) {
        switch (kind) {
            case 3:
                String string = (String) value;
                return DivGrid.n(string);
            case 4:
                Long l = (Long) value;
                return DivGrid.m(l);
            case 5:
                Double d = (Double) value;
                return DivGrid.j(d);
            case 6:
                Long l2 = (Long) value;
                return DivGrid.s(l2);

            case 11:
                Long l3 = (Long) value;
                return DivGridTemplate.v(l3);


            case 13:
                Double d2 = (Double) value;
                return DivGridTemplate.m(d2);


            case 15:
                Long l4 = (Long) value;
                return DivGridTemplate.t(l4);

            case 16:
                String string2 = (String) value;
                return DivImage.t(string2);
            case 17:
                Long l5 = (Long) value;
                return DivImage.b(l5);


            case 21:
                Double d3 = (Double) value;
                return DivImageBackground.c(d3);


            case 26:
                Long l6 = (Long) value;
                return DivImageTemplate.l(l6);

            // Takes list codes such as 0 too, so a Long value arriving here fails the Double cast
            // with ClassCastException.
            default:
                Double d4 = (Double) value;
                return DivImageTemplate.u(d4);
        }
    }
}
