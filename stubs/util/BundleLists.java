/* Stand-in for a renamed helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package util;

public class BundleLists {
    public static java.util.List fromBundleList(media.Bundleable.Creator creator, java.util.List<android.os.Bundle> bundles) { java.util.ArrayList<Object> out = new java.util.ArrayList<>(); for (android.os.Bundle b : bundles) out.add(creator.fromBundle(b)); return out; }
}
