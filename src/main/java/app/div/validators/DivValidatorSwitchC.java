/*
 * Picks, by an integer kind set in the constructor, which static div2 check validates a value or a
 * list. isValid(Object) casts its argument to the type the chosen check expects and returns that
 * check's answer, while isValid(List) forwards the list as is. Kinds 5, 6, 8, 13, 20 to 23 and 25
 * belong to the list method and the listed others to the value method. Any kind missing from a
 * switch runs that switch's default call.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivState;
import com.yandex.div2.DivStateTemplate;
import com.yandex.div2.DivStretchIndicatorItemPlacement;
import com.yandex.div2.DivStroke;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;

import java.util.List;

public final class DivValidatorSwitchC implements ValueValidator, ListValidator {
    /**
     * Every call reads this field and nothing changes it, so each validation costs a single
     * switch.
     */
    public final int kind;

    public DivValidatorSwitchC(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kinds 2, 11 and 19 cast to Double, kinds 1, 4 and 15 to String, and the others to Long;
        // a boxed value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return DivState.d((Long) it);
            }
            case 1: {
                return DivState.a((String) it);
            }
            case 2: {
                return DivStateTemplate.h((Double) it);
            }
            case 3: {
                return DivStateTemplate.z((Long) it);
            }
            case 4: {
                return DivStateTemplate.x((String) it);
            }
            case 7: {
                return DivStateTemplate.a((Long) it);
            }
            case 9: {
                return DivStretchIndicatorItemPlacement.b((Long) it);
            }
            case 10: {
                return DivStroke.a((Long) it);
            }
            case 11: {
                return DivTabs.i((Double) it);
            }
            case 12: {
                return DivTabs.b((Long) it);
            }
            case 14: {
                return DivTabs.m((Long) it);
            }
            case 15: {
                return DivTabs.d((String) it);
            }
            case 16: {
                return DivTabs.TabTitleStyle.c((Long) it);
            }
            case 17: {
                return DivTabs.TabTitleStyle.b((Long) it);
            }
            case 18: {
                return DivTabs.TabTitleStyle.g((Long) it);
            }
            case 19: {
                return DivTabsTemplate.b((Double) it);
            }
            case 24: {
                return DivTabsTemplate.t((Long) it);
            }
            case 26: {
                return DivTabsTemplate.TabTitleStyleTemplate.f((Long) it);
            }
            case 27: {
                return DivTabsTemplate.TabTitleStyleTemplate.k((Long) it);
            }
        }
        // Every unlisted kind ends here with a Long cast, list kinds such as 5 included.
        return DivTabsTemplate.TabTitleStyleTemplate.l((Long) it);
    }

    @Override
    public final boolean isValid(List it) {
        // For example, kind 13 calls DivTabs.l(it), while kind 0, a value kind, reaches the
        // DivText.c default instead.
        switch (this.kind) {
            case 5: {
                return DivStateTemplate.r(it);
            }
            case 6: {
                return DivStateTemplate.q(it);
            }
            case 8: {
                return DivStateTemplate.d(it);
            }
            case 13: {
                return DivTabs.l(it);
            }
            case 20: {
                return DivTabsTemplate.j(it);
            }
            case 21: {
                return DivTabsTemplate.g(it);
            }
            case 22: {
                return DivTabsTemplate.w(it);
            }
            case 23: {
                return DivTabsTemplate.c(it);
            }
            case 25: {
                return DivTabsTemplate.x(it);
            }
        }
        return DivText.c(it);
    }
}
