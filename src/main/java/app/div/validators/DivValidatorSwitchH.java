/*
 * Picks a static div2 check by the integer kind captured in the constructor and applies it to a
 * single value or a list. The value method casts its argument to Long, Double or String to fit the
 * check, and the list method passes the List on as given. The list kinds are 0, 1, 15, 18, 22 and
 * 26, and none of them appears in the value switch. Each switch ends in a default call that any
 * unlisted kind reaches.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivDownloadCallbacks;
import com.yandex.div2.DivDownloadCallbacksTemplate;
import com.yandex.div2.DivEdgeInsets;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivExtensionTemplate;
import com.yandex.div2.DivFadeTransition;
import com.yandex.div2.DivFadeTransitionTemplate;
import com.yandex.div2.DivFixedCountTemplate;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivFixedSize;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGallery;

import java.util.List;

public final class DivValidatorSwitchH implements ListValidator, ValueValidator {
    /**
     * This is the only field and it is final, so an instance never changes its check after
     * construction.
     */
    public final int kind;

    public DivValidatorSwitchH(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kind 10 and the default are the Double checks, kinds 8, 13, 14, 16, 19 to 21 and 23 to
        // 25 take String, and the rest take Long.
        switch (this.kind) {
            case 2: {
                return DivEdgeInsets.k((Long) it);
            }
            case 3: {
                return DivEdgeInsets.i((Long) it);
            }
            case 4: {
                return DivEdgeInsets.b((Long) it);
            }
            case 5: {
                return DivEdgeInsetsTemplate.a((Long) it);
            }
            case 6: {
                return DivEdgeInsetsTemplate.h((Long) it);
            }
            case 7: {
                return DivEdgeInsetsTemplate.i((Long) it);
            }
            case 8: {
                return DivExtensionTemplate.a((String) it);
            }
            case 9: {
                return DivFadeTransition.b((Long) it);
            }
            case 10: {
                return DivFadeTransitionTemplate.d((Double) it);
            }
            case 11: {
                return DivFadeTransitionTemplate.a((Long) it);
            }
            case 12: {
                return DivFixedCountTemplate.a((Long) it);
            }
            case 13: {
                return DivFixedLengthInputMask.c((String) it);
            }
            case 14: {
                return DivFixedLengthInputMask.PatternElement.a((String) it);
            }
            case 16: {
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.c((String) it);
            }
            case 17: {
                return DivFixedSize.a((Long) it);
            }
            case 19: {
                return DivFocus.NextFocusIds.d((String) it);
            }
            case 20: {
                return DivFocus.NextFocusIds.e((String) it);
            }
            case 21: {
                return DivFocus.NextFocusIds.h((String) it);
            }
            case 23: {
                return DivFocusTemplate.NextFocusIdsTemplate.f((String) it);
            }
            case 24: {
                return DivFocusTemplate.NextFocusIdsTemplate.a((String) it);
            }
            case 25: {
                return DivFocusTemplate.NextFocusIdsTemplate.d((String) it);
            }
            case 27: {
                return DivGallery.r((Long) it);
            }
        }
        // The default takes a Double, so a list kind such as 0 reaching this method needs a Double
        // argument or the cast throws ClassCastException.
        return DivGallery.b((Double) it);
    }

    @Override
    public final boolean isValid(List it) {
        // For example, kind 18 returns DivFocus.c(it), while kind 27, a Long kind, would fall to
        // DivGallery.o instead.
        switch (this.kind) {
            case 0: {
                return DivDownloadCallbacks.a(it);
            }
            case 1: {
                return DivDownloadCallbacksTemplate.c(it);
            }
            case 15: {
                return DivFixedLengthInputMaskTemplate.a(it);
            }
            case 18: {
                return DivFocus.c(it);
            }
            case 22: {
                return DivFocusTemplate.e(it);
            }
            case 26: {
                return DivGallery.n(it);
            }
        }
        // Every kind outside the six list cases gets its result here.
        return DivGallery.o(it);
    }
}
