/*
 * Rasterizes face-landmark polygons into a 256x384 RGBA mask in which each color channel holds a
 * separate soft weight map. Each of the two public passes binds the target framebuffer and clears
 * it. It returns false when confidence is too low, landmarks are missing or too few, or nothing is
 * requested. Otherwise it selects a channel with glColorMask and calls shape helpers. Each helper
 * fills the shared vertex buffer with (u, v, weight) vertices built from landmark index lists and
 * draws it through drawBuffer with the single shader program. The program is created lazily on
 * first use and deleted by releaseGl.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.collections.SetsKt;

public final class SelfBeautyPolygonMask {

    public static final Companion Companion = new Companion(null);

    /**
     * Mask size in pixels; both rasterize passes set the viewport to 256 by MASK_H, so both mask
     * kinds share one size.
     */
    public static final int FINE_MASK_H = 384;
    public static final int FINE_MASK_W = 256;
    public static final int MASK_H = 384;
    public static final int MASK_W = 256;
    /**
     * Capacity of vertBuf in vertices; the largest shape drawn here is the 42-vertex inner-lip
     * strip.
     */
    private static final int MAX_VERTS = 128;
    /**
     * Each int array lists landmark indices; index i is read from lm[2i] and lm[2i+1], and the
     * order of entries defines the outline that fans and strips follow.
     */
    private static final int[] LEFT_EYE = new int[]{33, 246, 161, 160, 159, 158, 157, 173, 133, 155, 154, 153, 145, 144, 163, 7};
    private static final int[] LEFT_EYEBROW = new int[]{70, 63, 105, 66, 107, 55, 65, 52, 53, 46};
    private static final int[] LEFT_IRIS_RIM = new int[]{469, 470, 471, 472};
    private static final int[] LEFT_NASOLABIAL = new int[]{98, 203, 206, 216, 212, 202};
    private static final int[] LEFT_NOSTRIL = new int[]{79, 166, 60, 99, 240};
    private static final int[] LEFT_POUCH_LOWER = new int[]{226, 31, 228, 229, 230, 231, 232, 233, 244};
    private static final int[] LEFT_POUCH_UPPER = new int[]{33, 7, 163, 144, 145, 153, 154, 155, 133};
    /**
     * Face-oval indices whose rim vertices drawFaceOvalFan moves along the head-up direction;
     * every entry also appears in FACE_OVAL.
     */
    private static final Set<Integer> FOREHEAD_SET = SetsKt.setOf(new Integer[]{10, 338, 297, 332, 284, 251, 109, 67, 103, 54, 21, 162});
    /**
     * Open jaw contour walked in order by drawNeckStrip; its sine taper peaks at the middle entry.
     */
    private static final int[] NECK_JAW_ARC = new int[]{132, 58, 172, 136, 150, 149, 176, 148, 152, 377, 400, 378, 379, 365, 397, 288, 361};
    /**
     * Output is uColor scaled by the interpolated weight, so the color and glColorMask pick the
     * channel and the per-vertex weights shape the falloff.
     */
    private static final String POLY_FS = "\n            precision mediump float;\n            varying float vWeight;\n            uniform vec4 uColor;\n            void main() {\n                gl_FragColor = uColor * vWeight;\n            }\n        ";
    /**
     * Positions arrive in UV space [0,1] and map to clip space by p*2-1; for example u = 0.25
     * lands at x = -0.5, and no axis is flipped.
     */
    private static final String POLY_VS = "\n            attribute vec2 aPosUv;\n            attribute float aWeight;\n            varying float vWeight;\n            void main() {\n                gl_Position = vec4(aPosUv * 2.0 - 1.0, 0.0, 1.0);\n                vWeight = aWeight;\n            }\n        ";
    private static final int[] LIPS_INNER = new int[]{78, 191, 80, 81, 82, 13, 312, 311, 310, 415, 308, 324, 318, 402, 317, 14, 87, 178, 88, 95};
    private static final int[] LIPS_OUTER = new int[]{61, 185, 40, 39, 37, 0, 267, 269, 270, 409, 291, 375, 321, 405, 314, 17, 84, 181, 91, 146};
    private static final int[] RIGHT_EYE = new int[]{263, 466, 388, 387, 386, 385, 384, 398, 362, 382, 381, 380, 374, 373, 390, 249};
    private static final int[] RIGHT_EYEBROW = new int[]{300, 293, 334, 296, 336, 285, 295, 282, 283, 276};
    private static final int[] RIGHT_IRIS_RIM = new int[]{474, 475, 476, 477};
    private static final int[] RIGHT_NASOLABIAL = new int[]{327, 423, 426, 436, 432, 422};
    private static final int[] RIGHT_NOSTRIL = new int[]{309, 392, 290, 328, 460};
    private static final int[] RIGHT_POUCH_LOWER = new int[]{446, 261, 448, 449, 450, 451, 452, 453, 464};
    private static final int[] RIGHT_POUCH_UPPER = new int[]{263, 249, 390, 373, 374, 380, 381, 382, 362};
    /**
     * 36 entries, so drawFaceOvalFan draws 38 vertices: the center, then the outline with the
     * first point repeated.
     */
    private static final int[] FACE_OVAL = new int[]{10, 338, 297, 332, 284, 251, 389, 356, 454, 323, 361, 288, 397, 365, 379, 378, 400, 377, 152, 148, 176, 149, 150, 136, 172, 58, 132, 93, 234, 127, 162, 21, 54, 103, 67, 109};
    /**
     * True between ensureInitialized and releaseGl; keeps the program from being built twice.
     */
    private boolean glReady;
    /**
     * Shader locations, filled by ensureInitialized and read by drawBuffer.
     */
    private int polyColorLoc;
    private int polyPosLoc;
    private int polyProgram;
    private int polyWeightLoc;
    /**
     * Scratch client-side vertex array shared by every helper: each helper clears it, writes its
     * vertices and draws before the next helper refills it, since glDrawArrays reads client memory
     * at draw time.
     */
    private final FloatBuffer vertBuf;

    public SelfBeautyPolygonMask() {
        // GLES client arrays need direct, native-order storage; 128 vertices x 3 floats x 4 bytes
        // = 1536 bytes.
        FloatBuffer buf = ByteBuffer.allocateDirect(SelfBeautyPolygonMask.MAX_VERTS * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertBuf = buf;
    }

    // Vertices are interleaved as (u, v, weight) floats.
    private final void drawBuffer(int mode, int count, float r, float g, float b, float a) {
        // glVertexAttribPointer starts at the buffer's current position, so the position is set to
        // float 0 for (u, v) and to float 2 for the weight, both with a 12-byte stride.
        this.vertBuf.position(0);
        GLES20.glEnableVertexAttribArray(this.polyPosLoc);
        GLES20.glVertexAttribPointer(this.polyPosLoc, 2, GLES20.GL_FLOAT, false, 12, this.vertBuf);
        this.vertBuf.position(2);
        GLES20.glEnableVertexAttribArray(this.polyWeightLoc);
        GLES20.glVertexAttribPointer(this.polyWeightLoc, 1, GLES20.GL_FLOAT, false, 12, this.vertBuf);
        GLES20.glUniform4f(this.polyColorLoc, r, g, b, a);
        // Callers pass mode 6 for GL_TRIANGLE_FAN and 5 for GL_TRIANGLE_STRIP.
        GLES20.glDrawArrays(mode, 0, count);
    }

    /**
     * Draws a fan over one eyebrow. The landmark centroid gets weight 1, and each rim point,
     * pushed 1.24 times as far from the centroid, gets weight 0.22. Rim points on the head-up side
     * of the centroid are lifted by 0.022 * surfScale along (hu, hv), and the others are lowered
     * by 85% of that, so the pad thickens vertically, a little more on the upper side. Ten brow
     * landmarks give 12 vertices.
     */
    private final void drawEyebrowVelvetPad(float[] lm, int[] idx, float hu, float hv, float surfScale, float weight) {
        int numPts = idx.length;
        float cu = 0.0f;
        float cv = 0.0f;
        for (int i : idx) {
            int k = i * 2;
            cu += lm[k];
            cv += lm[k + 1];
        }
        float cv2 = numPts;
        float cu2 = cu / cv2;
        float cv3 = cv / cv2;
        float innerLift = 0.022f * surfScale;
        int totalVerts = numPts + 2;
        this.vertBuf.clear();
        this.vertBuf.put(cu2);
        this.vertBuf.put(cv3);
        this.vertBuf.put(1.0f);
        // i2 runs from 0 to numPts inclusive; i2 % numPts sends the last pass back to the first
        // landmark so the fan closes.
        if (numPts >= 0) {
            int i2 = 0;
            while (true) {
                int k2 = idx[i2 % numPts] * 2;
                float lx = lm[k2] - cu2;
                int i3 = i2;
                float ly = lm[k2 + 1] - cv3;
                boolean pointsAbove = ((lx * hu) + (ly * hv)) >= 0.0f;
                float lift = pointsAbove ? innerLift : -innerLift * 0.85f;
                // Clamped to [0,1] so vertices stay inside the UV square.
                this.vertBuf.put(RangesKt.coerceIn(cu2 + (lx * 1.24f) + (hu * lift), 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn(cv3 + (ly * 1.24f) + (lift * hv), 0.0f, 1.0f));
                this.vertBuf.put(0.22f);
                if (i3 == numPts) {
                    break;
                }
                i2 = i3 + 1;
            }
        }
        drawBuffer(6, totalVerts, weight, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Fills the face oval as one fan in green from the tracker's face center (weight 1) to each
     * oval landmark (weight 0.95), moving the FOREHEAD_SET part of the outline along (hairU,
     * hairV); these vertices are not clamped.
     */
    private final void drawFaceOvalFan(float[] lm, SelfBeautyFaceTracker.FaceSnapshot snap, float hairU, float hairV, float surfScale, float weight) {
        int oN = FACE_OVAL.length;
        int totalVerts = oN + 2;
        this.vertBuf.clear();
        this.vertBuf.put(snap.getFaceCenterU());
        this.vertBuf.put(snap.getFaceCenterV());
        this.vertBuf.put(1.0f);
        // The reference point for the lift is landmark 10 (lm[20], lm[21]), the first FACE_OVAL
        // entry.
        float chinU = lm[20];
        float chinV = lm[21];
        // Falloff radius for the lift, at least 0.08 in UV.
        float fw = Math.max(snap.getFaceWidth() * 0.55f, 0.08f);
        if (oN >= 0) {
            int i = 0;
            while (true) {
                int idx = FACE_OVAL[i % oN];
                int k = idx * 2;
                float lx = lm[k];
                float ly = lm[k + 1];
                if (FOREHEAD_SET.contains(Integer.valueOf(idx))) {
                    // ft is the distance from the reference point divided by fw, clamped to [0,1],
                    // and the lift is 0.21 * surfScale * cos(ft * pi/2). It is full at landmark 10
                    // and zero at fw or beyond; for example, fw = 0.22 and a point 0.11 away give
                    // ft = 0.5 and a lift of about 0.148 * surfScale.
                    float ft = RangesKt.coerceIn(((float) Math.hypot(lx - chinU, ly - chinV)) / fw, 0.0f, 1.0f);
                    float lift = 0.21f * surfScale * RangesKt.coerceAtLeast((float) Math.cos(ft * 1.5707963267948966), 0.0f);
                    lx += hairU * lift;
                    ly += lift * hairV;
                }
                this.vertBuf.put(lx);
                this.vertBuf.put(ly);
                this.vertBuf.put(0.95f);
                if (i == oN) {
                    break;
                }
                i++;
            }
        }
        drawBuffer(6, totalVerts, 0.0f, weight, 0.0f, 0.0f);
    }

    /**
     * Two passes over one eye contour. A strip feathers from 82% of the contour (weight 0.96) out
     * to the contour itself (weight 0). A fan then fills the inner 82% region from the centroid
     * (weight 1), giving a near-flat core with a soft edge. A 16-point eye draws a 34-vertex strip
     * and an 18-vertex fan.
     */
    private final void drawFlatCoreEyeAperture(float[] lm, int[] contour, float weight) {
        int n = contour.length;
        float cu = 0.0f;
        float cv = 0.0f;
        for (int i : contour) {
            int k = i * 2;
            cu += lm[k];
            cv += lm[k + 1];
        }
        float cv2 = n;
        float cu2 = cu / cv2;
        float cv3 = cv / cv2;
        float innerContract = 0.82f;
        int stripCount = (n + 1) * 2;
        this.vertBuf.clear();
        // Each step writes an inner vertex and then an outer one, so the strip alternates between
        // the two rings; the extra pass at i2 == n repeats the first pair to close the ring.
        if (n >= 0) {
            int i2 = 0;
            while (true) {
                int k2 = contour[i2 % n] * 2;
                float lx = lm[k2] - cu2;
                int n2 = n;
                float ly = lm[k2 + 1] - cv3;
                this.vertBuf.put(RangesKt.coerceIn(cu2 + (innerContract * lx), 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn(cv3 + (innerContract * ly), 0.0f, 1.0f));
                this.vertBuf.put(0.96f);
                this.vertBuf.put(RangesKt.coerceIn(cu2 + (1.0f * lx), 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn(cv3 + (1.0f * ly), 0.0f, 1.0f));
                this.vertBuf.put(0.0f);
                if (i2 == n2) {
                    break;
                }
                i2++;
                n = n2;
            }
        }
        drawBuffer(5, stripCount, weight, 0.0f, 0.0f, 0.0f);
        // The buffer is refilled for the fan only after the strip has been drawn from it.
        this.vertBuf.clear();
        this.vertBuf.put(cu2);
        this.vertBuf.put(cv3);
        this.vertBuf.put(1.0f);
        if (n >= 0) {
            int i3 = 0;
            while (true) {
                int k3 = contour[i3 % n] * 2;
                float lx2 = lm[k3] - cu2;
                float ly2 = lm[k3 + 1] - cv3;
                this.vertBuf.put(RangesKt.coerceIn(cu2 + (innerContract * lx2), 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn(cv3 + (innerContract * ly2), 0.0f, 1.0f));
                this.vertBuf.put(0.96f);
                if (i3 == n) {
                    break;
                } else {
                    i3++;
                }
            }
        }
        drawBuffer(6, n + 2, weight, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Draws an aspect-corrected disk around one iris center landmark. The radius is the mean
     * center-to-rim distance, with u differences scaled by aspect, clamped to [0.008, 0.065] and
     * widened by 5%. The u radius is then divided by aspect. For example, a mean of 0.02 and an
     * aspect of 1.5 give rY = 0.021 and rX = 0.014.
     */
    private final void drawIrisDisk(float[] lm, int center, int[] rim, float aspect, float weight) {
        // Aspect is floored at 0.1 so the division stays away from zero and negative values.
        float aspect2 = Math.max(aspect, 0.1f);
        int k = center * 2;
        float cu = lm[k];
        float cv = lm[k + 1];
        int n = rim.length;
        float radSum = 0.0f;
        for (int i : rim) {
            int k2 = i * 2;
            radSum += (float) Math.hypot((lm[k2] - cu) * aspect2, lm[k2 + 1] - cv);
        }
        float rPx = (RangesKt.coerceIn(radSum / n, 0.008f, 0.065f)) * 1.05f;
        float rY = rPx;
        float rX = rPx / aspect2;
        // The center plus 21 rim vertices (weight 0.12) at angles from 0 to 2*pi in 20 steps; the
        // last rim vertex equals the first, which closes the fan.
        int stripCount = 22;
        this.vertBuf.clear();
        this.vertBuf.put(cu);
        this.vertBuf.put(cv);
        this.vertBuf.put(1.0f);
        int seg = 0;
        while (true) {
            double a = (seg * 6.283185307179586d) / 20;
            float cosA = (float) Math.cos(a);
            float sinA = (float) Math.sin(a);
            this.vertBuf.put(RangesKt.coerceIn(cu + (cosA * rX), 0.0f, 1.0f));
            this.vertBuf.put(RangesKt.coerceIn(cv + (sinA * rY), 0.0f, 1.0f));
            this.vertBuf.put(0.12f);
            if (seg == 20) {
                drawBuffer(6, stripCount, 0.0f, 0.0f, 0.0f, weight);
                return;
            }
            seg++;
        }
    }

    /**
     * Draws a band below the jaw as an open strip of 2n vertices. Each jaw landmark pairs with a
     * point pulled 16% toward the chin and shifted against the head-up direction by 0.34 *
     * surfScale. Jaw-side weights are 0.84 * sin((i+0.5)*pi/n), peaking mid-arc and near 0.08 at
     * both ends for n = 17. The far side has weight 0, so the band fades downward and toward its
     * ends.
     */
    private final void drawNeckStrip(float[] lm, SelfBeautyFaceTracker.FaceSnapshot snap, float hu, float hv, float surfScale, float weight) {
        int n = NECK_JAW_ARC.length;
        int stripCount = n * 2;
        this.vertBuf.clear();
        float sink = surfScale * 0.34f;
        for (int i = 0; i < n; i++) {
            int k = NECK_JAW_ARC[i] * 2;
            float lx = lm[k];
            float ly = lm[k + 1];
            float taper = (float) Math.sin(((i + 0.5d) * 3.141592653589793d) / n);
            this.vertBuf.put(lx);
            this.vertBuf.put(ly);
            this.vertBuf.put(taper * 0.84f);
            float nu = snap.getChinU() + ((lx - snap.getChinU()) * 0.84f);
            float nv = snap.getChinV() + ((ly - snap.getChinV()) * 0.84f);
            this.vertBuf.put(nu - (hu * sink));
            this.vertBuf.put(nv - (hv * sink));
            this.vertBuf.put(0.0f);
        }
        drawBuffer(5, stripCount, 0.0f, weight, 0.0f, 0.0f);
    }

    /**
     * Sweeps a tube of half-width radiusPx along an open landmark polyline as a 2n-vertex strip.
     * The tangent uses the neighbouring points, one-sided at the ends. Its u part is multiplied by
     * canvasH before normalising, and the normal's u part is divided by canvasH afterwards, so the
     * width is measured in aspect-corrected units. Both sides share the weight
     * sin((i+0.35)*pi/(n-0.3)) clamped to [0.25, 1]; for n = 6 both ends get 0.25 and index 2 gets
     * about 0.96.
     */
    private final void drawPolylineTubeStrip(float[] lm, int[] idx, float radiusPx, float canvasH, float weight) {
        int n = idx.length;
        float aspectW = 1.0f / Math.max(canvasH, 0.1f);
        this.vertBuf.clear();
        int i = 0;
        while (i < n) {
            int k = idx[i] * 2;
            float cx = lm[k];
            float cy = lm[k + 1];
            int im1 = idx[Math.max(0, i - 1)] * 2;
            int ip1 = idx[RangesKt.coerceAtMost(i + 1, n - 1)] * 2;
            float dx = (lm[ip1] - lm[im1]) * canvasH;
            float dy = lm[ip1 + 1] - lm[im1 + 1];
            // Floored so that coincident neighbours do not cause a division by zero.
            float len = Math.max((float) Math.hypot(dx, dy), 0.0001f);
            float nx = ((-dy) / len) * radiusPx;
            float ny = (dx / len) * radiusPx;
            float nxC = nx * aspectW;
            float ny2 = ny;
            float tx = RangesKt.coerceIn((float) Math.sin(((i + 0.35d) * 3.141592653589793d) / (n - 0.3d)), 0.25f, 1.0f);
            this.vertBuf.put(cx - nxC);
            this.vertBuf.put(cy - ny2);
            this.vertBuf.put(tx);
            this.vertBuf.put(cx + nxC);
            this.vertBuf.put(cy + ny2);
            this.vertBuf.put(tx);
            i++;
        }
        drawBuffer(5, n * 2, 0.0f, 0.0f, 0.0f, weight);
    }

    /**
     * Builds a crescent between paired upper and lower landmark lists; lower needs at least
     * upper.length entries. Each pair spans from 26% of the way from the upper point to the lower
     * point out to 162%, past the lower point. Weights of 0.95 and 0.86 times sin((i+0.5)*pi/n)
     * fade the crescent toward both ends.
     */
    private final void drawPouchCrescentStrip(float[] lm, int[] upper, int[] lower, float weight) {
        int n = upper.length;
        int stripCount = n * 2;
        this.vertBuf.clear();
        int i = 0;
        while (i < n) {
            int ku = upper[i] * 2;
            int kl = lower[i] * 2;
            float ux = lm[ku];
            float uy = lm[ku + 1];
            float dx = lm[kl] - ux;
            float dy = lm[kl + 1] - uy;
            float dx2 = dx * 0.26f;
            float dy2 = dy * 0.26f;
            float tt = (float) Math.sin(((i + 0.5d) * 3.141592653589793d) / n);
            this.vertBuf.put(ux + dx2);
            this.vertBuf.put(uy + dy2);
            this.vertBuf.put(0.95f * tt);
            this.vertBuf.put(ux + (1.62f * dx));
            this.vertBuf.put(uy + (1.62f * dy));
            this.vertBuf.put(tt * 0.86f);
            i++;
        }
        drawBuffer(5, stripCount, 0.0f, 0.0f, weight, 0.0f);
    }

    /**
     * General fan: the centroid has weight wCenter, and ring points scaled about the centroid by
     * scale have weight wRim, drawn in color (r, g, b, a). For example, scale 1.08 moves a point
     * 0.02 from the centroid to 0.0216. n landmarks give n + 2 vertices; nothing is clamped.
     */
    private final void drawRingFan(float[] lm, int[] ring, float scale, float wCenter, float wRim, float r, float g, float b, float a) {
        int n = ring.length;
        int totalVerts = n + 2;
        float cu = 0.0f;
        float cv = 0.0f;
        for (int i : ring) {
            int k = i * 2;
            cu += lm[k];
            cv += lm[k + 1];
        }
        float cv2 = n;
        float cu2 = cu / cv2;
        float cv3 = cv / cv2;
        this.vertBuf.clear();
        this.vertBuf.put(cu2);
        this.vertBuf.put(cv3);
        this.vertBuf.put(wCenter);
        if (n >= 0) {
            int i2 = 0;
            while (true) {
                int k2 = ring[i2 % n] * 2;
                float lx = lm[k2] - cu2;
                float ly = lm[k2 + 1] - cv3;
                this.vertBuf.put((lx * scale) + cu2);
                this.vertBuf.put((ly * scale) + cv3);
                this.vertBuf.put(wRim);
                if (i2 == n) {
                    break;
                } else {
                    i2++;
                }
            }
        }
        drawBuffer(6, totalVerts, r, g, b, a);
    }

    /**
     * Soft region around a lip ring. A strip feathers from 1.04x the ring (weight 0.94) to 1.3x
     * (weight 0), then a fan fills the 1.04x ring from the centroid at weight 1. Points on the
     * head-up side move further up by their projection times (stretch - 1), with stretch rising
     * from 1 to 1.3 as headPitch goes from 0 to 1. For example, headPitch 0.5 gives stretch 1.15,
     * so a point 0.02 above the centroid moves 0.003 further.
     */
    private final void drawSoftOralEnvelope(float[] lm, int[] ring, float hu, float hv, float headPitch, float weight) {
        int n = ring.length;
        float cu = 0.0f;
        float cv = 0.0f;
        for (int i : ring) {
            int k = i * 2;
            cu += lm[k];
            cv += lm[k + 1];
        }
        float cv2 = n;
        float cu2 = cu / cv2;
        float cv3 = cv / cv2;
        float stretch = 1.0f + (RangesKt.coerceIn(headPitch, 0.0f, 1.0f) * 0.3f);
        int stripCount = (n + 1) * 2;
        this.vertBuf.clear();
        if (n >= 0) {
            int i2 = 0;
            while (true) {
                int k2 = ring[i2 % n] * 2;
                float lx = lm[k2] - cu2;
                float ly = lm[k2 + 1] - cv3;
                float ph = (lx * hu) + (ly * hv);
                // The 1.001 threshold skips the push when headPitch is 0 or below, or nearly 0.
                if (ph > 0.0f && stretch > 1.001f) {
                    float amt = ph * (stretch - 1.0f);
                    lx += amt * hu;
                    ly += amt * hv;
                }
                this.vertBuf.put(RangesKt.coerceIn((1.04f * lx) + cu2, 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn((1.04f * ly) + cv3, 0.0f, 1.0f));
                this.vertBuf.put(0.94f);
                this.vertBuf.put(RangesKt.coerceIn((1.3f * lx) + cu2, 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn((1.3f * ly) + cv3, 0.0f, 1.0f));
                this.vertBuf.put(0.0f);
                if (i2 == n) {
                    break;
                } else {
                    i2++;
                }
            }
        }
        drawBuffer(5, stripCount, 0.0f, weight, 0.0f, 0.0f);
        // The same displacement is recomputed for the fan because the strip's vertices have been
        // overwritten.
        this.vertBuf.clear();
        this.vertBuf.put(cu2);
        this.vertBuf.put(cv3);
        this.vertBuf.put(1.0f);
        if (n >= 0) {
            int i3 = 0;
            while (true) {
                int k3 = ring[i3 % n] * 2;
                float lx2 = lm[k3] - cu2;
                float ly2 = lm[k3 + 1] - cv3;
                float ph2 = (lx2 * hu) + (ly2 * hv);
                if (ph2 > 0.0f && stretch > 1.001f) {
                    float amt2 = ph2 * (stretch - 1.0f);
                    lx2 += amt2 * hu;
                    ly2 += amt2 * hv;
                }
                this.vertBuf.put(RangesKt.coerceIn((1.04f * lx2) + cu2, 0.0f, 1.0f));
                this.vertBuf.put(RangesKt.coerceIn((1.04f * ly2) + cv3, 0.0f, 1.0f));
                this.vertBuf.put(0.94f);
                if (i3 == n) {
                    break;
                } else {
                    i3++;
                }
            }
        }
        drawBuffer(6, n + 2, 0.0f, weight, 0.0f, 0.0f);
    }

    /**
     * Builds the shader program and looks up its locations once; later calls return at once until
     * releaseGl clears glReady. It issues GL calls, so it needs a current GL context, as do the
     * rasterize methods that call it.
     */
    public final void ensureInitialized() {
        if (this.glReady) {
            return;
        }
        int createProgram = SelfBeautyGlShaders.INSTANCE.createProgram(POLY_VS, POLY_FS);
        this.polyProgram = createProgram;
        this.polyPosLoc = GLES20.glGetAttribLocation(createProgram, "aPosUv");
        this.polyWeightLoc = GLES20.glGetAttribLocation(this.polyProgram, "aWeight");
        this.polyColorLoc = GLES20.glGetUniformLocation(this.polyProgram, "uColor");
        this.glReady = true;
    }

    /**
     * Fills targetFbo with the fine mask. Red holds the eye apertures, alpha the iris disks, green
     * the mouth interior scaled by mouth openness, and blue the lips, with a zero-colored
     * inner-lip fan when the mouth is open. Values scale with confidence, and canvasH serves as
     * the iris aspect. The target is cleared first, so a false return leaves it all zero. False
     * means confidence of at most 0.01, no feature requested, or fewer than 478 landmark pairs.
     */
    public final boolean rasterizeFineFeatureMask(int targetFbo, SelfBeautyFaceTracker.FaceSnapshot snap, boolean eyes, boolean teeth, boolean lips, float canvasH) {
        boolean eyes2 = eyes;
        boolean teeth2 = teeth;
        boolean lips2 = lips;
        ensureInitialized();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFbo);
        GLES20.glViewport(0, 0, 256, MASK_H);
        GLES20.glColorMask(true, true, true, true);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float[] lm = snap.getLandmarksUv();
        float conf = snap.getConfidence();
        if (conf <= 0.01f || !(eyes2 || teeth2 || lips2) || lm == null || lm.length < 956) {
            return false;
        }
        GLES20.glUseProgram(this.polyProgram);
        // Unbinding the buffer objects makes the attribute pointers read vertBuf's client memory.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        // Unit head-up vector from chin to forehead; the length floor keeps a zero distance from
        // causing a division by zero.
        float hairU = snap.getForeheadU() - snap.getChinU();
        float hairV = snap.getForeheadV() - snap.getChinV();
        float fdLen = Math.max((float) Math.hypot(hairU, hairV), 0.0001f);
        float hu = hairU / fdLen;
        float hv = hairV / fdLen;
        try {
            if (eyes2) {
                GLES20.glColorMask(true, false, false, false);
                drawFlatCoreEyeAperture(lm, LEFT_EYE, conf);
                drawFlatCoreEyeAperture(lm, RIGHT_EYE, conf);
                GLES20.glColorMask(false, false, false, true);
                drawIrisDisk(lm, 468, LEFT_IRIS_RIM, canvasH, conf);
                drawIrisDisk(lm, 473, RIGHT_IRIS_RIM, canvasH, conf);
            }
            if (teeth2) {
                // Smoothstep of the mouth-open ratio over [0.0025, 0.0165]; a ratio of 0.006 gives
                // raw 0.25 and oralOpen 0.156, and below 0.003 the envelope is skipped.
                float rawOpen = RangesKt.coerceIn((snap.getMouthOpenRatio() - 0.0025f) / 0.014f, 0.0f, 1.0f);
                float oralOpen = (rawOpen * rawOpen) * (3.0f - (2.0f * rawOpen));
                if (oralOpen > 0.003f) {
                    GLES20.glColorMask(false, true, false, false);
                    drawSoftOralEnvelope(lm, LIPS_INNER, hu, hv, snap.getHeadPitchUp(), conf * oralOpen);
                }
            }
            if (lips2) {
                GLES20.glColorMask(false, false, true, false);
                drawRingFan(lm, LIPS_OUTER, 1.0f, 1.0f, 0.88f, 0.0f, 0.0f, conf, 0.0f);
                if (snap.getMouthOpenRatio() > 0.0015f) {
                    // With all-zero color this fan emits only zero into blue, whatever its
                    // weights; it is drawn after the outer fan so it lies over the inner lips.
                    drawRingFan(lm, LIPS_INNER, 0.96f, 1.0f, 0.95f, 0.0f, 0.0f, 0.0f, 0.0f);
                }
            }
            return true;
        } finally {
            GLES20.glColorMask(true, true, true, true);
            GLES20.glDisableVertexAttribArray(this.polyPosLoc);
            GLES20.glDisableVertexAttribArray(this.polyWeightLoc);
        }
    }

    /**
     * Fills targetFbo with the wide skin mask. Red holds the padded eyebrows. Green holds the neck
     * band and face oval, then the eyes, nostrils and outer lips are drawn over in zero. Blue
     * holds under-eye crescents if darkCircle is set, and alpha holds nasolabial tubes if
     * nasolabial is set. Clearing and the false return work as in the fine pass, but there is no
     * feature check. fdLen serves as surfScale, so lifts and sinks scale with the forehead-to-chin
     * distance.
     */
    public final boolean rasterizeWideSkinMask(int targetFbo, SelfBeautyFaceTracker.FaceSnapshot snap, boolean darkCircle, boolean nasolabial, float canvasH) {
        ensureInitialized();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFbo);
        GLES20.glViewport(0, 0, 256, MASK_H);
        GLES20.glColorMask(true, true, true, true);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float[] lm = snap.getLandmarksUv();
        float conf = snap.getConfidence();
        if (conf <= 0.01f || lm == null || lm.length < 956) {
            return false;
        }
        GLES20.glUseProgram(this.polyProgram);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        float hairU = snap.getForeheadU() - snap.getChinU();
        float hairV = snap.getForeheadV() - snap.getChinV();
        float fdLen = Math.max((float) Math.hypot(hairU, hairV), 0.0001f);
        float hu = hairU / fdLen;
        float hv = hairV / fdLen;
        try {
            GLES20.glColorMask(true, false, false, false);
            drawEyebrowVelvetPad(lm, LEFT_EYEBROW, hu, hv, fdLen, conf);
            drawEyebrowVelvetPad(lm, RIGHT_EYEBROW, hu, hv, fdLen, conf);
            GLES20.glColorMask(false, true, false, false);
            drawNeckStrip(lm, snap, hu, hv, fdLen, conf);
            drawFaceOvalFan(lm, snap, hu, hv, fdLen, conf);
            // Zero-colored fans drawn after the oval while only green is writable, so these areas
            // emit 0 into green regardless of their weights; the scales slightly grow or shrink
            // each region.
            drawRingFan(lm, LEFT_EYE, 1.08f, 1.0f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f);
            drawRingFan(lm, RIGHT_EYE, 1.08f, 1.0f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f);
            drawRingFan(lm, LEFT_NOSTRIL, 1.05f, 1.0f, 0.7f, 0.0f, 0.0f, 0.0f, 0.0f);
            drawRingFan(lm, RIGHT_NOSTRIL, 1.05f, 1.0f, 0.7f, 0.0f, 0.0f, 0.0f, 0.0f);
            drawRingFan(lm, LIPS_OUTER, 0.96f, 1.0f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f);
            if (darkCircle) {
                GLES20.glColorMask(false, false, true, false);
                drawPouchCrescentStrip(lm, LEFT_POUCH_UPPER, LEFT_POUCH_LOWER, conf);
                drawPouchCrescentStrip(lm, RIGHT_POUCH_UPPER, RIGHT_POUCH_LOWER, conf);
            }
            if (nasolabial) {
                GLES20.glColorMask(false, false, false, true);
                // Tube half-width is 44% of the eye radius, at least 0.021 in UV.
                float nasolabialPx = Math.max(snap.getEyeRadius() * 0.44f, 0.021f);
                drawPolylineTubeStrip(lm, LEFT_NASOLABIAL, nasolabialPx, canvasH, conf);
                drawPolylineTubeStrip(lm, RIGHT_NASOLABIAL, nasolabialPx, canvasH, conf);
            }
            return true;
        } finally {
            GLES20.glColorMask(true, true, true, true);
            GLES20.glDisableVertexAttribArray(this.polyPosLoc);
            GLES20.glDisableVertexAttribArray(this.polyWeightLoc);
        }
    }

    /**
     * Deletes the program and clears glReady so the next rasterize call rebuilds it through
     * ensureInitialized; it returns at once if the program was never built, and vertBuf is plain
     * native memory rather than a GL object, so it stays.
     */
    public final void releaseGl() {
        if (!this.glReady) {
            return;
        }
        if (this.polyProgram != 0) {
            GLES20.glDeleteProgram(this.polyProgram);
        }
        this.polyProgram = 0;
        this.glReady = false;
    }

    /**
     * Holds no members; the constructor that takes a marker only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
