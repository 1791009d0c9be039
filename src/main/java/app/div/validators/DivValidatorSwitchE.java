/*
 * Chooses a static div2 check by the integer kind given to the constructor and applies it to a
 * scalar or a list. Scalar kinds cast the argument to Long, Double or String before the call. List
 * kinds 3 to 5, 11, 14, 17 and 18 pass the List straight through. Each switch has a default call
 * that also catches kinds meant for the other method.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorderTemplate;
import com.yandex.div2.DivTextTemplate;

import java.util.List;

public final class DivValidatorSwitchE implements ValueValidator, ListValidator {
    /**
     * The field is final, so changing the check means building a new validator.
     */
    public final int kind;

    public DivValidatorSwitchE(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kind 24 has no case in either switch, so it reaches both defaults: DivTextTemplate.B
        // with a Double cast here, and DivTextTemplate.l for lists.
        switch (this.kind) {
            case 0: {
                return DivTabsTemplate.y((String) it);
            }
            case 1: {
                return DivTabsTemplate.l((Long) it);
            }
            case 2: {
                return DivTabsTemplate.q((Long) it);
            }
            // Kinds 0, 6, 8, 21, 25 and 26 take String input.
            case 6: {
                return DivTabsTemplate.ItemTemplate.a((String) it);
            }
            case 7: {
                return DivTabsTemplate.TabTitleStyleTemplate.j((Long) it);
            }
            case 8: {
                return DivTabsTemplate.TabTitleStyleTemplate.i((String) it);
            }
            case 9: {
                return DivTabsTemplate.TabTitleStyleTemplate.d((Long) it);
            }
            case 10: {
                return DivText.m((Long) it);
            }
            case 12: {
                return DivText.f((Long) it);
            }
            case 13: {
                return DivText.h((Long) it);
            }
            case 15: {
                // Kind 15 and the default are the Double checks, so a Long reaching them throws
                // ClassCastException rather than returning false.
                return DivText.a((Double) it);
            }
            case 16: {
                return DivText.v((Long) it);
            }
            case 19: {
                return DivText.Image.b((Long) it);
            }
            case 20: {
                return DivText.Range.j((Long) it);
            }
            case 21: {
                return DivText.Range.h((String) it);
            }
            case 22: {
                return DivText.Range.c((Long) it);
            }
            case 23: {
                return DivTextRangeBorderTemplate.b((Long) it);
            }
            case 25: {
                return DivTextTemplate.q((String) it);
            }
            case 26: {
                return DivTextTemplate.f((String) it);
            }
            case 27: {
                return DivTextTemplate.C((Long) it);
            }
            case 28: {
                return DivTextTemplate.g((Long) it);
            }
        }
        return DivTextTemplate.B((Double) it);
    }

    @Override
    public final boolean isValid(List it) {
        // For example, kind 11 returns DivText.C(it), while kind 0, a String kind, would reach
        // DivTextTemplate.l.
        switch (this.kind) {
            case 3: {
                return DivTabsTemplate.n(it);
            }
            case 4: {
                return DivTabsTemplate.p(it);
            }
            case 5: {
                return DivTabsTemplate.e(it);
            }
            case 11: {
                return DivText.C(it);
            }
            case 14: {
                return DivText.d(it);
            }
            case 17: {
                return DivText.r(it);
            }
            case 18: {
                return DivText.Ellipsis.c(it);
            }
        }
        return DivTextTemplate.l(it);
    }
}
