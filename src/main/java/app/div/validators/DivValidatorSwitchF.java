/*
 * Validates one scalar or list field by handing it to a static div2 check chosen with the integer
 * kind stored at construction. Scalars are cast to String, Long or Double to match the target, and
 * lists are forwarded as is. The list kinds are 0, 5, 20, 23 and 26, and the scalar switch has no
 * case for them. So each method's trailing call also answers for kinds meant for the other.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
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
import com.yandex.div2.DivFixedSize;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivFocusTemplate;

import java.util.List;

public final class DivValidatorSwitchF implements ListValidator, ValueValidator {
    /**
     * Both switches branch on this field, and kind 27 appears in neither, so it always takes both
     * defaults.
     */
    public final int kind;

    public DivValidatorSwitchF(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kind 13 is the only Double cast, so a Double given to a Long kind such as 14 throws
        // ClassCastException.
        switch (this.kind) {
            case 1: {
                return DivDisappearAction.d((String) it);
            }
            case 2: {
                return DivDisappearAction.c((Long) it);
            }
            case 3: {
                return DivDisappearActionTemplate.f((String) it);
            }
            case 4: {
                return DivDisappearActionTemplate.g((Long) it);
            }
            case 6: {
                return DivEdgeInsets.f((Long) it);
            }
            case 7: {
                return DivEdgeInsets.j((Long) it);
            }
            case 8: {
                return DivEdgeInsets.a((Long) it);
            }
            case 9: {
                return DivEdgeInsetsTemplate.b((Long) it);
            }
            case 10: {
                return DivEdgeInsetsTemplate.c((Long) it);
            }
            case 11: {
                return DivEdgeInsetsTemplate.e((Long) it);
            }
            case 12: {
                return DivExtension.a((String) it);
            }
            case 13: {
                return DivFadeTransition.c((Double) it);
            }
            case 14: {
                return DivFadeTransition.a((Long) it);
            }
            case 15: {
                return DivFadeTransitionTemplate.c((Long) it);
            }
            case 16: {
                return DivFixedCount.b((Long) it);
            }
            case 17: {
                // Kinds 17, 18, 19 and 21 cast to String.
                return DivFixedLengthInputMask.d((String) it);
            }
            case 18: {
                return DivFixedLengthInputMask.e((String) it);
            }
            case 19: {
                return DivFixedLengthInputMask.PatternElement.b((String) it);
            }
            case 21: {
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.a((String) it);
            }
            case 22: {
                return DivFixedSize.b((Long) it);
            }
            // Kinds 24, 25 and 28 take String input, and so does the default, whose cast is String
            // rather than Long.
            case 24: {
                return DivFocus.NextFocusIds.i((String) it);
            }
            case 25: {
                return DivFocus.NextFocusIds.a((String) it);
            }
            case 28: {
                return DivFocusTemplate.NextFocusIdsTemplate.e((String) it);
            }
        }
        // Kind 27, the list kinds and any value outside the listed cases all reach this default.
        return DivFocusTemplate.NextFocusIdsTemplate.c((String) it);
    }

    @Override
    public final boolean isValid(List it) {
        // For example, kind 23 calls DivFocus.a(it), while kind 1, a String kind, falls to
        // DivFocusTemplate.c.
        switch (this.kind) {
            case 0: {
                return DivData.a(it);
            }
            case 5: {
                return DivDownloadCallbacksTemplate.a(it);
            }
            case 20: {
                return DivFixedLengthInputMaskTemplate.d(it);
            }
            case 23: {
                return DivFocus.a(it);
            }
            case 26: {
                return DivFocusTemplate.d(it);
            }
        }
        // This is the default list check and also the list result for kind 27.
        return DivFocusTemplate.c(it);
    }
}
