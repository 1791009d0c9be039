/*
 * Posts true on the "cd_frl" bus channel each time it is invoked; a stateless singleton.
 */
package com.alrebex.ow.mvp.view.fragment

import com.alrebex.ow.bus.FragmentBus

object CountdownCallback : Function0<Unit> {
    override fun invoke() {
        FragmentBus.getChannel("cd_frl").post(true)
    }
}
