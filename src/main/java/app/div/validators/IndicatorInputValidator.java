/*
 * Lets one class act as any of several Div parser validators, the choice being the integer kind
 * given to the constructor. A parsed list goes to isValid(List), which passes it directly to the
 * selected static check; a single value goes to isValid(Object), which casts it to Long, Double or
 * String for that check. The two switches share no explicit code; 27 and codes above 28 appear in
 * neither and use the defaults.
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

public final class IndicatorInputValidator implements ListValidator, ValueValidator {

    // Selects which library check this instance delegates to.
    public final int kind;

    /**
     * Any int is accepted; the code is never checked against the cases below.
     */
    public IndicatorInputValidator(int type) {
        kind = type;
    }

    @Override
    public boolean isValid(List list) {
        // Kind 16, for example, returns DivInput.w of the list as given.
        switch (kind) {
            case 0:
                return DivImageTemplate.B(list);

            case 2:
                return DivIndicator.n(list);

            case 8:
                return DivIndicatorTemplate.l(list);

            case 9:
                return DivIndicatorTemplate.x(list);

            case 10:
                return DivIndicatorTemplate.g(list);

            case 11:
                return DivIndicatorTemplate.r(list);

            case 16:
                return DivInput.w(list);

            case 24:
                return DivInputTemplate.E(list);
            case 25:
                return DivInputTemplate.J(list);

            // Reached by 27, by codes above 28 and by value codes such as 1, all of which end in
            // DivInputTemplate.I.
            default:
                return DivInputTemplate.I(list);
        }
    }


    @Override
    public boolean isValid(Object value) {
        // String codes are 6, 12, 15, 18 to 20, 23 and 28; Double codes are 1, 3 and 5; the other
        // listed codes take Long.
        switch (kind) {
            case 1:
                Double d = (Double) value;
                return DivIndicator.l(d);

            case 3:
                Double d2 = (Double) value;
                return DivIndicator.d(d2);
            case 4:
                Long l = (Long) value;
                return DivIndicator.c(l);
            case 5:
                Double d3 = (Double) value;
                return DivIndicatorTemplate.b(d3);
            case 6:
                String string = (String) value;
                return DivIndicatorTemplate.q(string);

            case 7:
                Long l2 = (Long) value;
                return DivIndicatorTemplate.s(l2);

            case 12:
                String string2 = (String) value;
                return DivInput.j(string2);
            case 13:
                Long l4 = (Long) value;
                return DivInput.h(l4);
            case 14:
                Long l3 = (Long) value;
                return DivInput.s(l3);

            case 15:
                String string3 = (String) value;
                return DivInput.f(string3);


            case 17:
                Long l5 = (Long) value;
                return DivInput.c(l5);
            case 18:
                String string4 = (String) value;
                return DivInput.z(string4);
            case 19:
                String string5 = (String) value;
                return DivInputTemplate.l(string5);
            case 20:
                String string6 = (String) value;
                return DivInputTemplate.y(string6);
            case 21:
                Long l6 = (Long) value;
                return DivInputTemplate.q(l6);
            case 22:
                Long l7 = (Long) value;
                return DivInputTemplate.p(l7);
            case 23:
                String string7 = (String) value;
                return DivInputTemplate.d(string7);


            case 26:
                Long l8 = (Long) value;
                return DivInputTemplate.H(l8);

            case 28:
                String string8 = (String) value;
                return DivInputValidatorExpression.d(string8);
            // The default casts to String, so a list code such as 2 called here with a Long value
            // throws ClassCastException; null passes the cast unchanged.
            default:
                String string9 = (String) value;
                return DivInputValidatorExpressionTemplate.b(string9);
        }
    }
}
