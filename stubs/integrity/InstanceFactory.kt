// Stand-ins for an obfuscated integrity-service library's instance factory and its service tag (not
// served under these names): what app.util.CollectionArrays implements and builds.
package integrity

interface InstanceFactory {
    fun create(): Any
}

class ServiceTag(@JvmField val name: String)
