/*
 * Reads string resources and turns them into typed values with StringCodec.decodeConfig; the two
 * flag helpers decode boolean resources this way.
 */
package app.session

import android.content.Context
import android.content.res.Resources

import app.cashway.reward.R

import app.codec.StringCodec

class ResourceProvider(context: Context) {

    val resources: Resources = context.resources

    inline fun <reified T> decode(id: Int): T =
        StringCodec.decodeConfig(resources.getString(id), T::class.java) as T

    fun isAstEnabled(): Boolean = decode(R.string.ast)

    fun isCtEnabled(): Boolean = decode(R.string.ct)
}
