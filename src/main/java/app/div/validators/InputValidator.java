/*
 * Dispatches Div parser validation to one of many static Div library checks, chosen by the kind
 * code stored when the instance is built. Lists reach isValid(List) and are passed on as received;
 * single values reach isValid(Object), which casts them to the Long, Double or String the chosen
 * check accepts. No explicit code is in both switches, and 27 and codes above 28 are in neither,
 * so those use the defaults of whichever method is called.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivInputValidatorExpression;
import com.yandex.div2.DivInputValidatorExpressionTemplate;

import java.util.List;

public final class InputValidator implements ListValidator, ValueValidator {
    // Selects which library check this instance delegates to.
    public final int kind;

    /**
     * The code is stored without checks; it is final, so an instance keeps one branch for its
     * whole life.
     */
    public InputValidator(int type) {
        kind = type;
    }

    @Override
    public boolean isValid(List list) {
        // Kind 15, for example, returns DivInput.o of the list.
        switch (kind) {
            case 0:
                return DivImageTemplate.k(list);
            case 2:
                return DivIndicator.h(list);
            case 9:
                return DivIndicatorTemplate.z(list);
            case 15:
                return DivInput.o(list);

            case 16:
                return DivInput.A(list);
            case 23:
                return DivInputTemplate.D(list);
            case 24:
                return DivInputTemplate.a(list);
            case 25:
                return DivInputTemplate.b(list);

            case 26:
                return DivInputTemplate.k(list);
            // Takes 27, codes above 28 and value codes such as 1, each ending in
            // DivInputTemplate.u.
            default:
                return DivInputTemplate.u(list);

        }
    }


    @Override
    public boolean isValid(Object value) {
        // Double codes are 1, 3, 8 and 10; String codes are 5, 6, 13, 18 to 20 and 28; the other
        // listed codes take Long.
        switch (kind) {
            case 1:
                Double d = (Double) value;
                return DivIndicator.k(d);
            case 3:
                Double d2 = (Double) value;
                return DivIndicator.m(d2);
            case 4:
                Long l = (Long) value;
                return DivIndicator.q(l);
            case 5:
                String string = (String) value;
                return DivIndicator.r(string);
            case 6:
                String string2 = (String) value;
                return DivIndicatorTemplate.d(string2);
            case 7:
                Long l2 = (Long) value;
                return DivIndicatorTemplate.v(l2);
            case 8:
                Double d3 = (Double) value;
                return DivIndicatorTemplate.k(d3);

            case 10:
                Double d4 = (Double) value;
                return DivIndicatorTemplate.j(d4);

            case 11:
                Long l3 = (Long) value;
                return DivIndicatorTemplate.a(l3);

            case 12:
                Long l4 = (Long) value;
                return DivInput.m(l4);
            case 13:
                String string3 = (String) value;
                return DivInput.u(string3);

            case 14:
                Long l5 = (Long) value;
                return DivInput.x(l5);

            case 17:
                Long l6 = (Long) value;
                return DivInput.a(l6);
            case 18:
                String string4 = (String) value;
                return DivInput.i(string4);
            case 19:
                String string5 = (String) value;
                return DivInputTemplate.C(string5);
            case 20:
                String string6 = (String) value;
                return DivInputTemplate.n(string6);

            case 21:
                Long l7 = (Long) value;
                return DivInputTemplate.G(l7);
            case 22:
                Long l8 = (Long) value;
                return DivInputTemplate.m(l8);
            case 28:
                String string7 = (String) value;
                return DivInputValidatorExpression.a(string7);
            // The default casts to String, so a list code such as 0 with a Long value throws
            // ClassCastException here.
            default:
                String s = (String) value;
                return DivInputValidatorExpressionTemplate.a(s);
        }
    }
}
