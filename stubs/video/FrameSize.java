/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package video;

public class FrameSize implements player.Restorable {
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_ROTATION = "rotation";
    public static final String KEY_PIXEL_RATIO = "pixel_ratio";
    public final int width;
    public final int height;
    public final int rotation;
    public final float pixelRatio;
    public FrameSize(int width, int height, int rotation, float pixelRatio) { this.width = width; this.height = height; this.rotation = rotation; this.pixelRatio = pixelRatio; }
}
