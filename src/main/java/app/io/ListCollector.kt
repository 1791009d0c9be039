/*
 * A function object that appends each line it receives to the given list.
 */
package app.io

class ListCollector(private val list: ArrayList<String>) : Function1<String, Unit> {

    override fun invoke(line: String) {
        list.add(line)
    }
}
