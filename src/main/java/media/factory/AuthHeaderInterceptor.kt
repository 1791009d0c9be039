package media.factory

import java.io.IOException
import mj.e0_2
import mj.u_2
import mj.z_2
import rj.f_2

class AuthHeaderInterceptor(val token: String, val userId: String) : u_2 {

    @Throws(IOException::class)
    override fun intercept(chain: u_2.a_2): e0_2 {
        // Assumes every chain passed in is an f_2; any other chain type throws ClassCastException.
        val interceptorChain = chain as f_2
        val request = z_2.a_2(interceptorChain.e).apply {
            a("X-Api-Token", token)
            a("X-User-Id", userId)
        }.b()
        return interceptorChain.a(request)
    }
}
