// Stand-in for an obfuscated class (package q8) that the mediation SDK's AdapterFactory builds from
// a context and a context factory; only its constructor is called.
package q8

import android.content.Context

class l_2(val context: Context, val factory: u8.l_2)
