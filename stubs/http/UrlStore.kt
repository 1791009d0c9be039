// Stand-in for an obfuscated library's per-URL store and its URL type (not served under these
// names): the two members app.util.CollectionArrays implements.
package http

class Url

interface UrlStore {
    fun load(url: Url)

    fun save(url: Url, list: List<*>)
}
