/*
 * Routes validation of parsed div2 values to static check methods, picked by an integer kind fixed
 * at construction. isValid(Object) handles scalar kinds by casting the input to Long, Double or
 * String and delegating. isValid(List) handles list kinds by passing the list through unchanged.
 * The two switches use disjoint case labels, and each ends in a trailing default call, so a kind
 * with no case in one method still reaches that method's default.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivState;
import com.yandex.div2.DivStateTemplate;
import com.yandex.div2.DivStretchIndicatorItemPlacement;
import com.yandex.div2.DivStroke;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivTabsTemplate;

import java.util.List;

public final class DivValidatorSwitchA implements ValueValidator, ListValidator {
    /**
     * Both switches read this selector, and it is final, so one instance always dispatches to the
     * same checks.
     */
    public final int kind;

    public DivValidatorSwitchA(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Each case casts to the type its target method takes, and a value of another type throws
        // ClassCastException before any check runs; for example, kind 2 given a Long fails at the
        // Double cast.
        switch (this.kind) {
            case 0: {
                return DivSliderTemplate.d((Long) it);
            }
            case 2: {
                return DivState.c((Double) it);
            }
            case 3: {
                return DivState.j((String) it);
            }
            case 5: {
                return DivState.l((Long) it);
            }
            case 6: {
                return DivState.q((String) it);
            }
            case 7: {
                return DivStateTemplate.j((String) it);
            }
            case 12: {
                return DivStateTemplate.b((Long) it);
            }
            case 14: {
                return DivStretchIndicatorItemPlacement.a((Long) it);
            }
            case 15: {
                return DivStroke.b((Long) it);
            }
            case 16: {
                return DivTabs.a((Long) it);
            }
            case 17: {
                return DivTabs.g((Long) it);
            }
            case 18: {
                return DivTabs.e((Double) it);
            }
            case 21: {
                return DivTabs.TabTitleStyle.j((Long) it);
            }
            case 22: {
                return DivTabs.TabTitleStyle.e((Long) it);
            }
            case 23: {
                return DivTabs.TabTitleStyle.i((Long) it);
            }
            case 24: {
                return DivTabsTemplate.m((String) it);
            }
            case 25: {
                return DivTabsTemplate.f((Long) it);
            }
            case 26: {
                return DivTabsTemplate.z((Long) it);
            }
        }
        // Every kind absent above ends here, including list kinds such as 1 or 27, which then cast
        // their argument to Long.
        return DivTabsTemplate.h((Long) it);
    }

    @Override
    public final boolean isValid(List it) {
        // The list goes on as a raw List, with no element checks or copying in this method.
        switch (this.kind) {
            case 1: {
                return DivSliderTemplate.B(it);
            }
            case 4: {
                return DivState.p(it);
            }
            case 8: {
                return DivStateTemplate.p(it);
            }
            case 9: {
                return DivStateTemplate.s(it);
            }
            case 10: {
                return DivStateTemplate.g(it);
            }
            case 11: {
                return DivStateTemplate.t(it);
            }
            case 13: {
                return DivStateTemplate.m(it);
            }
            case 19: {
                return DivTabs.n(it);
            }
            case 20: {
                return DivTabs.k(it);
            }
            case 27: {
                return DivTabsTemplate.k(it);
            }
        }
        // This is the default for every unmatched kind, including scalar kinds such as 0.
        return DivTabsTemplate.u(it);
    }
}
