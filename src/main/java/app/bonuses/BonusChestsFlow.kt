/*
 * Wraps a flow of rewarded-ad results so each result from the source passes through
 * BonusChestsCollector before reaching the downstream collector, with its cpm unchanged.
 */
package app.bonuses

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import rewarded.ads.RewardedAdResult

class BonusChestsFlow(
  val source: Flow<RewardedAdResult>,
  val interactor: BonusesInteractorImpl
) : Flow<RewardedAdResult> {
  /**
   * Each collection subscribes to the source again with a fresh wrapping collector, so this flow
   * stays cold like its source.
   */
  override suspend fun collect(collector: FlowCollector<RewardedAdResult>) {
    source.collect(BonusChestsCollector(collector, interactor))
  }

  class BonusChestsCollector(
    private val collector: FlowCollector<RewardedAdResult>,
    private val interactor: BonusesInteractorImpl
  ) : FlowCollector<RewardedAdResult> {

    // A result counts as successful when strict video checking is turned off.
    override suspend fun emit(value: RewardedAdResult) = collector.emit(
      RewardedAdResult(value.isSuccess || !interactor.config.strictVideo, value.cpm)
    )
  }
}
