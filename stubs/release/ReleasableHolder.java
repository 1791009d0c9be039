/* Stand-in for a renamed ad SDK internal (not served): a holder of a resource that is released once. */
package release;

public class ReleasableHolder {
    public Object resource;

    public void release() {
        resource = null;
    }

    /** The posted release of a holder. */
    public static class ReleaseCallback {
        public ReleasableHolder this$0;
    }
}
