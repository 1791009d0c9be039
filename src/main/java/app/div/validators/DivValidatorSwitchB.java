/*
 * Sends a single validation call to one of many static div2 check methods, chosen by the integer
 * kind stored at construction. For scalar kinds, isValid(Object) casts the input to Long, Double
 * or String. For list kinds, isValid(List) forwards the list. Case labels in the two switches do
 * not overlap, and each switch falls through to a default call for any other kind, so the kind
 * chosen decides which method gives a meaningful answer.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivData;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivDisappearActionTemplate;
import com.yandex.div2.DivDownloadCallbacksTemplate;
import com.yandex.div2.DivEdgeInsets;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivExtension;
import com.yandex.div2.DivFadeTransition;
import com.yandex.div2.DivFadeTransitionTemplate;
import com.yandex.div2.DivFixedCount;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivFixedSizeTemplate;
import com.yandex.div2.DivFocus;

import java.util.List;

public final class DivValidatorSwitchB implements ValueValidator, ListValidator {
    /**
     * This is set once per instance, and the same object can serve as either a ValueValidator or a
     * ListValidator.
     */
    public final int kind;

    public DivValidatorSwitchB(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kinds 1 to 4, 6 and 11 have no case here, so they reach the default Long cast below.
        switch (this.kind) {
            case 0: {
                return DivCustomTemplate.e((Long) it);
            }
            case 5: {
                return DivData.f((String) it);
            }
            case 7: {
                return DivDisappearAction.f((String) it);
            }
            case 8: {
                return DivDisappearAction.h((Long) it);
            }
            case 9: {
                return DivDisappearActionTemplate.a((String) it);
            }
            case 10: {
                return DivDisappearActionTemplate.b((Long) it);
            }
            case 12: {
                return DivEdgeInsets.g((Long) it);
            }
            case 13: {
                return DivEdgeInsets.d((Long) it);
            }
            case 14: {
                return DivEdgeInsets.l((Long) it);
            }
            case 15: {
                return DivEdgeInsetsTemplate.g((Long) it);
            }
            case 16: {
                return DivEdgeInsetsTemplate.d((Long) it);
            }
            case 17: {
                return DivEdgeInsetsTemplate.j((Long) it);
            }
            case 18: {
                return DivExtension.b((String) it);
            }
            // Kind 19 is the only Double check in this switch, so any other boxed number there
            // throws ClassCastException.
            case 19: {
                return DivFadeTransition.e((Double) it);
            }
            case 20: {
                return DivFadeTransition.f((Long) it);
            }
            case 21: {
                return DivFadeTransitionTemplate.f((Long) it);
            }
            case 22: {
                return DivFixedCount.a((Long) it);
            }
            // Kinds 23 to 27 all take String input, so a Long reaching them fails at the cast.
            case 23: {
                return DivFixedLengthInputMask.a((String) it);
            }
            case 24: {
                return DivFixedLengthInputMask.PatternElement.d((String) it);
            }
            case 25: {
                return DivFixedLengthInputMaskTemplate.e((String) it);
            }
            case 26: {
                return DivFixedLengthInputMaskTemplate.b((String) it);
            }
            case 27: {
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.b((String) it);
            }
        }
        // This is the default for every unlisted kind, list kinds included, and it needs a Long
        // argument.
        return DivFixedSizeTemplate.b((Long) it);
    }

    @Override
    public final boolean isValid(List it) {
        // Six list kinds are routed here, and every other kind, scalar kinds included, ends at
        // DivFocus.b.
        switch (this.kind) {
            case 1: {
                return DivCustomTemplate.j(it);
            }
            case 2: {
                return DivCustomTemplate.k(it);
            }
            case 3: {
                return DivCustomTemplate.c(it);
            }
            case 4: {
                return DivCustomTemplate.d(it);
            }
            case 6: {
                return DivData.d(it);
            }
            case 11: {
                return DivDownloadCallbacksTemplate.b(it);
            }
        }
        return DivFocus.b(it);
    }
}
