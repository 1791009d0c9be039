/*
 * Static DivVideoAttachable operations that do nothing; getPlayer always returns null, so no
 * player is ever reported as attached.
 */
package video

import com.yandex.div.core.player.DivPlayer
import com.yandex.div.core.player.DivVideoAttachable

internal object DivVideoAttachableDefaults {
	@JvmStatic
	@Suppress("unused_parameter")
	fun attachPlayer(attachable: DivVideoAttachable, player: DivPlayer) {
	}

	@JvmStatic
	fun detachPlayer(attachable: DivVideoAttachable) {
	}

	@JvmStatic
	fun getPlayer(attachable: DivVideoAttachable): DivPlayer? = null

	@JvmStatic
	fun setAutoPlay(attachable: DivVideoAttachable, enabled: Boolean) {
	}
}
