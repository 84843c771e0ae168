package com.belvatix.module.feed.filter

import android.content.Context
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * A photo filter drawn by one fragment shader. [body] changes `rgb` (the pixel's colour) with the
 * helpers of [FRAGMENT_HEAD]: luminance, saturation, contrast, sepia and a vignette darkening the
 * corners; the alpha stays as it is.
 */
open class IFImageFilter(body: String) :
    GPUImageFilter(NO_FILTER_VERTEX_SHADER, FRAGMENT_HEAD + body + FRAGMENT_TAIL) {

    companion object {
        private const val FRAGMENT_HEAD = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

lowp float luminance(lowp vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
lowp vec3 saturation(lowp vec3 c, lowp float s) { return mix(vec3(luminance(c)), c, s); }
lowp vec3 contrast(lowp vec3 c, lowp float k) { return (c - 0.5) * k + 0.5; }
lowp vec3 sepia(lowp vec3 c) {
    return vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));
}
lowp vec3 vignette(lowp vec3 c, lowp float strength) {
    highp float d = distance(textureCoordinate, vec2(0.5, 0.5)) / 0.7071;
    return c * (1.0 - strength * smoothstep(0.3, 1.0, d));
}

void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    lowp vec3 rgb = color.rgb;
"""
        private const val FRAGMENT_TAIL = """
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
"""
    }
}

/** The photo as it is. */
class IFNormalFilter(context: Context) : IFImageFilter("")

/** Bright, saturated, with a pink cast. */
class IF1977Filter(context: Context) : IFImageFilter(
    """
    rgb = saturation(contrast(rgb * 1.08, 1.1), 1.3);
    rgb = mix(rgb, vec3(0.95, 0.45, 0.6), 0.15);
"""
)

/** Warm and slightly sepia, with dark corners. */
class IFEarlybirdFilter(context: Context) : IFImageFilter(
    """
    rgb = mix(rgb, sepia(rgb), 0.3) * vec3(1.1, 1.0, 0.85);
    rgb = vignette(rgb, 0.4);
"""
)

/** Cool blue, high contrast. */
class IFHudsonFilter(context: Context) : IFImageFilter(
    """
    rgb = contrast(rgb * vec3(0.9, 1.0, 1.15), 1.2);
    rgb = vignette(rgb, 0.25);
"""
)

/** Black and white with strong contrast. */
class IFInkwellFilter(context: Context) : IFImageFilter(
    """
    rgb = contrast(vec3(luminance(rgb)), 1.3);
"""
)

/** Lifted pink shadows, warm highlights. */
class IFNashvilleFilter(context: Context) : IFImageFilter(
    """
    rgb = (rgb * 0.85 + vec3(0.15, 0.05, 0.1)) * vec3(1.05, 0.95, 0.85);
"""
)

/** Faded and warm, with soft dark corners. */
class IFSierraFilter(context: Context) : IFImageFilter(
    """
    rgb = saturation(rgb, 0.85) * 0.85 + 0.1;
    rgb = vignette(rgb * vec3(1.05, 1.0, 0.9), 0.3);
"""
)

/** Muted purple-brown, with strongly darkened corners. */
class IFSutroFilter(context: Context) : IFImageFilter(
    """
    rgb = saturation(rgb, 0.6) * vec3(1.0, 0.9, 1.0);
    rgb = vignette(rgb, 0.55);
"""
)

/** Strong orange warmth fading to dark corners. */
class IFToasterFilter(context: Context) : IFImageFilter(
    """
    rgb = rgb * vec3(1.2, 0.95, 0.7) + vec3(0.08, 0.03, 0.0);
    rgb = vignette(rgb, 0.45);
"""
)

/** Warm and gently faded, lower contrast. */
class IFValenciaFilter(context: Context) : IFImageFilter(
    """
    rgb = contrast(rgb, 0.9) * vec3(1.08, 1.0, 0.9) + 0.03;
"""
)

/** Washed out towards yellow, a little less colour. */
class IFWaldenFilter(context: Context) : IFImageFilter(
    """
    rgb = saturation(rgb * 0.9 + vec3(0.1, 0.1, 0.0), 0.85);
"""
)
