// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The view a video track is rendered into; usable in a layout. Must be init'ed before use. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    /** Render events a caller may listen for; null means none. */
    public interface RendererEvents {
        void onFirstFrameRendered();
    }

    private boolean initialized;
    private boolean mirror;
    private boolean hardwareScaler;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererEvents events) {
        if (initialized) throw new IllegalStateException("Already initialized");
        initialized = true;
    }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setEnableHardwareScaler(boolean enabled) { this.hardwareScaler = enabled; }

    /** Frees the renderer; init may be called again afterwards. */
    public void release() { initialized = false; }
}
