/*
 * Holds three dispatch tables keyed by one integer kind: scalar validation, list validation and an
 * event callback on a RenderScope. The validators cast or forward their input to a static div2
 * check chosen by kind, with a default call for unlisted kinds. invoke(Object) splits the same
 * kind only two ways: kind 0 fires the primary event pair and every other kind fires the secondary
 * pair.
 */
package app.div.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivData;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivDisappearActionTemplate;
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
import com.yandex.div2.DivFixedSizeTemplate;
import com.yandex.div2.DivFocus;

import java.util.List;

import listeners.ListenerHost;
import render.RenderScope;
import state.RenderState;

public final class DivValidatorSwitchD implements ValueValidator, ListValidator, ListenerHost.ListenerCallback {
    /**
     * All three methods share this field, so kind 0 is both the DivCustomTemplate.a value check
     * and the primary branch of invoke.
     */
    public final int kind;

    public DivValidatorSwitchD(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object it) {
        // Kinds 1, 2, 4, 5, 10, 11 and 23 have no case here, so they reach the NextFocusIds
        // default with a String cast.
        switch (this.kind) {
            case 0: {
                return DivCustomTemplate.a((Long)it);
            }
            case 3: {
                return DivCustomTemplate.o((Long)it);
            }
            case 6: {
                return DivDisappearAction.a((Long)it);
            }
            case 7: {
                return DivDisappearAction.e((Long)it);
            }
            case 8: {
                return DivDisappearActionTemplate.h((Long)it);
            }
            case 9: {
                return DivDisappearActionTemplate.e((Long)it);
            }
            case 12: {
                return DivEdgeInsets.h((Long)it);
            }
            case 13: {
                return DivEdgeInsets.c((Long)it);
            }
            case 14: {
                return DivEdgeInsets.e((Long)it);
            }
            case 15: {
                return DivEdgeInsetsTemplate.f((Long)it);
            }
            case 16: {
                return DivEdgeInsetsTemplate.k((Long)it);
            }
            case 17: {
                return DivEdgeInsetsTemplate.l((Long)it);
            }
            case 18: {
                return DivExtensionTemplate.b((String)it);
            }
            case 19: {
                return DivFadeTransition.d((Long)it);
            }
            case 20: {
                // Kind 20 is the only Double check, and the String kinds are 18 and 24 to 27.
                return DivFadeTransitionTemplate.e((Double)it);
            }
            case 21: {
                return DivFadeTransitionTemplate.b((Long)it);
            }
            case 22: {
                return DivFixedCountTemplate.b((Long)it);
            }
            case 24: {
                return DivFixedLengthInputMask.PatternElement.c((String)it);
            }
            case 25: {
                return DivFixedLengthInputMaskTemplate.c((String)it);
            }
            case 26: {
                return DivFixedLengthInputMaskTemplate.f((String)it);
            }
            case 27: {
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.d((String)it);
            }
            case 28: {
                return DivFixedSizeTemplate.a((Long)it);
            }
        }
        // Unlike most scalar kinds above, this default takes a String, so kind 23 or any list kind
        // needs a String argument here.
        return DivFocus.NextFocusIds.c((String)it);
    }

    // The extra arguments are accepted but not stored.
    public DivValidatorSwitchD(int kind, RenderScope.Config config, RenderState state) {
        // This leaves the same state as the one-argument constructor, so instances built by either
        // are interchangeable.
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List it) {
        // The list kinds are 1, 2, 4, 5, 10 and 11, and all others reach
        // DivFixedLengthInputMask.b.
        switch (this.kind) {
            case 1: {
                return DivCustomTemplate.u(it);
            }
            case 2: {
                return DivCustomTemplate.p(it);
            }
            case 4: {
                return DivCustomTemplate.b(it);
            }
            case 5: {
                return DivData.c(it);
            }
            case 10: {
                return DivDownloadCallbacks.b(it);
            }
            case 11: {
                return DivDownloadCallbacksTemplate.d(it);
            }
        }
        return DivFixedLengthInputMask.b(it);
    }

    @Override
    public void invoke(Object it) {
        // Only kind 0 takes the primary branch, and the argument must be a RenderScope or the cast
        // throws ClassCastException.
        switch (this.kind) {
            // onPrimaryEvent runs before onPrimaryEventDone on the same reference, and the
            // secondary branch keeps the same event-then-done order.
            case 0: {
                ((RenderScope)it).onPrimaryEvent();
                ((RenderScope)it).onPrimaryEventDone();
                // This early return stops the primary path from also running the secondary pair
                // below.
                return;
            }
        }
        ((RenderScope)it).onSecondaryEvent();
        ((RenderScope)it).onSecondaryEventDone();
    }
}
