/*
 * A Provider that builds a new PayoutCardsRouter on every get call, with one shared factory held
 * in Holder.INSTANCE.
 */
package providers;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
  @Override
  public Object get() {
    return new PayoutCardsRouter();
  }

  public static final class Holder {
    public static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
