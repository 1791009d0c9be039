/*
 * Routes each validation to a static div2 check chosen by an integer kind from the constructor.
 * isValid(Object) casts the input to Long, Double or String for the chosen check, and
 * isValid(List) forwards the list untouched. The list kinds are 0, 1, 3 to 5, 13, 15, 19, 24 and
 * 26. Any kind without a case in a switch runs that switch's final call.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorderTemplate;
import com.yandex.div2.DivTextTemplate;

import java.util.List;

public final class DivValidatorSwitchG implements ListValidator, ValueValidator {
    /**
     * This one value drives both switches for the lifetime of the instance.
     */
    public final int kind;

    public DivValidatorSwitchG(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // The Double kinds are 2 and 12 and the String kinds are 6, 8, 14, 17 and 18; the rest,
        // and the default, are Long.
        switch (this.kind) {
            case 2: {
                return DivTabsTemplate.d((Double) it);
            }
            case 6: {
                return DivTabsTemplate.ItemTemplate.b((String) it);
            }
            case 7: {
                return DivTabsTemplate.TabTitleStyleTemplate.c((Long) it);
            }
            case 8: {
                return DivTabsTemplate.TabTitleStyleTemplate.e((String) it);
            }
            case 9: {
                return DivTabsTemplate.TabTitleStyleTemplate.a((Long) it);
            }
            case 10: {
                return DivText.F((Long) it);
            }
            case 11: {
                return DivText.u((Long) it);
            }
            case 12: {
                return DivText.i((Double) it);
            }
            case 14: {
                return DivText.t((String) it);
            }
            case 16: {
                return DivText.b((Long) it);
            }
            case 17: {
                return DivText.n((String) it);
            }
            case 18: {
                return DivText.Ellipsis.e((String) it);
            }
            case 20: {
                return DivText.Range.i((Long) it);
            }
            case 21: {
                return DivText.Range.d((Long) it);
            }
            case 22: {
                return DivText.Range.b((Long) it);
            }
            case 23: {
                return DivTextRangeBorderTemplate.a((Long) it);
            }
            case 25: {
                return DivTextTemplate.k((Long) it);
            }
            case 27: {
                return DivTextTemplate.s((Long) it);
            }
        }
        // This is the default Long check, and list kinds such as 13 land here as well.
        return DivTextTemplate.P((Long) it);
    }

    @Override
    public final boolean isValid(List it) {
        // For example, kind 19 calls DivText.Range.m(it), while kind 2, a Double kind, would reach
        // DivTextTemplate.A.
        switch (this.kind) {
            case 0: {
                return DivTabsTemplate.r(it);
            }
            case 1: {
                return DivTabsTemplate.a(it);
            }
            case 3: {
                return DivTabsTemplate.s(it);
            }
            case 4: {
                return DivTabsTemplate.i(it);
            }
            case 5: {
                return DivTabsTemplate.o(it);
            }
            case 13: {
                return DivText.g(it);
            }
            case 15: {
                return DivText.q(it);
            }
            case 19: {
                return DivText.Range.m(it);
            }
            case 24: {
                return DivTextTemplate.D(it);
            }
            case 26: {
                return DivTextTemplate.p(it);
            }
        }
        // This is the default for kinds outside the ten list cases.
        return DivTextTemplate.A(it);
    }
}
