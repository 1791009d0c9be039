// Stand-in for an obfuscated part of the mediation SDK's integration page that the tree lacks:
// the value the merged dispatchers keep and hand to the next step; it carries nothing.
package com.velvovik.internal.integration

class i_2
