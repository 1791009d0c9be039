/*
 * Keeps per-provider postback totals for one tx, each paired with a StringCodec.md5Hex hash of
 * gsfId, gaid, serversMd5, tx, the provider and the total. addPostback accumulates, and
 * copyForTransaction moves the totals to a new tx by re-adding zero.
 */
package app.postback

import api.ProviderType
import app.codec.StringCodec
import com.google.gson.annotations.SerializedName

data class LocalPostbacks(
  @SerializedName("tx") val tx: Long = 0L,
  @SerializedName("postbacks") val postbacks: HashMap<ProviderType, LocalPostback> = HashMap(),
) {
  fun addPostback(gsfId: Long, gaid: Long, serversMd5: String, name: ProviderType, value: Long) {

    val current = postbacks[name]
    // For example, an existing total of 5 plus a value of 3 stores 8, hashed over the concatenated
    // fields ending in 8 followed by " hash".
    val deltaValue = if (current == null) {
      value
    } else {
      value + current.value
    }
    postbacks[name] = LocalPostback(
      value = deltaValue,
      hash = StringCodec.md5Hex(
        input = "$gsfId$gaid$serversMd5${tx}${name}${deltaValue} hash"
      ),
    )
  }

  // The copy shares this instance's map, so the entries here are rehashed with the new tx as well.
  fun copyForTransaction(
    gsfId: Long, gaid: Long, newTx: Long, serversMd5: String,
  ): LocalPostbacks {
    val newPostback = LocalPostbacks(tx = newTx, postbacks = postbacks)
    postbacks.keys.forEach { providerType ->
      newPostback.addPostback(
        gsfId = gsfId,
        gaid = gaid,
        serversMd5 = serversMd5,
        name = providerType,
        value = 0L,
      )
    }
    return newPostback
  }
}
