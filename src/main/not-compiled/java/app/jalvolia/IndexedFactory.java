/*
 * A Provider whose get builds one of five objects, chosen by index, each wrapping the value taken
 * from delegate. Index 0 wraps a Context, 1 and 3 a ReferralItemHolder, and 2 and 4 a
 * SessionState. Each call to get calls delegate.get once and returns a new object. The delegate
 * must supply the type its index expects, or the cast throws ClassCastException.
 */
package app.jalvolia;

import android.content.Context;

import app.datasource.LocalRepositoryHolder;
import inject.Provider;
import items.ReferralItemHandler;
import app.menu.impl.PayoutRouter;
import app.referral.data.ReferralItemHolder;
import session.SessionHandler;
import app.session.SessionState;

public final class IndexedFactory implements Provider {
  /**
   * Fixed at construction, this picks the branch get takes on every call.
   */
  public final int index;
  public final Provider delegate;

  public IndexedFactory(Provider delegate, int index) {
    this.index = index;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    switch (this.index) {
      case 0: {
        Context context = (Context) this.delegate.get();
        ContextCustomizationProvider contextCustomizationProvider = new ContextCustomizationProvider(context);
        return contextCustomizationProvider;
      }
      case 1: {
        ReferralItemHolder referralItemHolder = (ReferralItemHolder) this.delegate.get();
        PayoutRouter payoutRouter = new PayoutRouter(referralItemHolder);
        return payoutRouter;
      }
      case 2: {
        SessionState sessionState = (SessionState) this.delegate.get();
        LocalRepositoryHolder localRepositoryHolder = new LocalRepositoryHolder(sessionState);
        return localRepositoryHolder;
      }
      case 3: {
        ReferralItemHolder referralItemHolder2 = (ReferralItemHolder) this.delegate.get();
        ReferralItemHandler referralItemHandler = new ReferralItemHandler(referralItemHolder2);
        return referralItemHandler;
      }
      // The default branch covers index 4 and any other value, including negatives; an index of 7
      // also yields a SessionHandler.
      default: {
        SessionState sessionState2 = (SessionState) this.delegate.get();
        SessionHandler sessionHandler = new SessionHandler(sessionState2);
        return sessionHandler;
      }
    }
  }
}
