/*
 * Draws longs in [from, until) and hands out the Random of the calling thread from
 * ThreadLocalRandom.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRng : pi.a_2() {
	override fun e(from: Long, until: Long): Long {
		return ThreadLocalRandom.current().nextLong(from, until)
	}

	override fun f(): Random {
		return ThreadLocalRandom.current()
	}
}
