// Stand-in for the ad SDK's render failure reasons.
package xyz.calretra.ad;

public enum RenderError {
    RENDER_PREPARED_ERROR, INVALID_MEDIA_STRUCT, NULL_EXPRESS_VIEW
}
