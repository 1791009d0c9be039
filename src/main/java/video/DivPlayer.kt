/*
 * Static DivPlayer operations that ignore their arguments and do nothing, so observing, playback,
 * muting, seeking and release have no effect.
 */
package video

import com.yandex.div.core.player.DivPlayer

internal object DivPlayerDefaults {
	@JvmStatic
	@Suppress("unused_parameter")
	fun addObserver(player: DivPlayer, observer: DivPlayer.Observer) {
	}

	@JvmStatic
	fun play(player: DivPlayer) {
	}

	@JvmStatic
	fun pause(player: DivPlayer) {
	}

	@JvmStatic
	@Suppress("unused_parameter")
	fun setMuted(player: DivPlayer, muted: Boolean) {
	}

	@JvmStatic
	@Suppress("unused_parameter")
	fun seekTo(player: DivPlayer, position: Long) {
	}

	@JvmStatic
	fun release(player: DivPlayer) {
	}
}
