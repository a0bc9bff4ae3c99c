/*
 * Reshapes a face by drawing a source texture through a deformed 65x89 triangle mesh into a target
 * framebuffer, driven by beauty sliders and tracked face points. For each frame, renderMeshWarp
 * compiles the shader on first use. It then calls buildDeformedGrid to compute a displaced screen
 * position for every grid vertex, packs those positions with the undisplaced texture coordinates
 * into a client-side vertex buffer, and draws it with an index buffer built once in the
 * constructor. Each displacement is a sum of separate local effects (contour, eyes, nose, mouth,
 * chin, forehead, brows), shaped by smoothstep and raised-cosine falloffs and scaled by the
 * snapshot's confidence and yaw weight. The dstU/dstV arrays and the vertex buffer are reused
 * across frames, so calls must stay on the GL thread and must not overlap.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import kotlin.ranges.RangesKt;

/**
 * 网格形变的轻量实现：按关键点生成偏移，再整网格采样。
 */
public final class SelfBeautyMeshWarper {
    /**
     * Grid resolution in vertices: 65 columns by 89 rows, giving a base spacing of 1/64 = 0.015625
     * in u and 1/88 ≈ 0.01136 in v.
     */
    private static final int COLS = 65;
    private static final int ROWS = 89;
    /**
     * 5785 vertices, so every vertex index fits in a signed short, which the GL_UNSIGNED_SHORT
     * draw relies on.
     */
    private static final int VERT_COUNT = COLS * ROWS;
    /**
     * Two triangles of three indices per grid cell: 64 * 88 * 6 = 33792 indices.
     */
    private static final int INDEX_COUNT = (COLS - 1) * (ROWS - 1) * 6;

    public static final Companion Companion = new Companion();

    /**
     * Interleaved per-vertex data of four floats (clip-space x, y, then texture u, v), which is
     * why it is allocated as VERT_COUNT * 4 floats * 4 bytes and drawn with a 16-byte stride.
     */
    private final FloatBuffer vertBuffer;
    private final ShortBuffer indexBuffer;
    /**
     * Deformed texture-space positions for each vertex, indexed row * COLS + col; they are fully
     * rewritten by every buildDeformedGrid call before being copied into vertBuffer.
     */
    private final float[] dstU = new float[VERT_COUNT];
    private final float[] dstV = new float[VERT_COUNT];
    private int meshProgram;
    private int posLoc;
    private int uvLoc;
    private int texLoc;
    /**
     * Guards lazy shader creation; releaseGl clears it so the next render recompiles the program
     * in a fresh context.
     */
    private boolean glReady;

    public SelfBeautyMeshWarper() {
        // Direct buffers in native byte order are needed because GLES20 reads vertex and index
        // data straight from client memory, as no VBO is bound at draw time.
        vertBuffer = ByteBuffer.allocateDirect(VERT_COUNT * 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        indexBuffer = ByteBuffer.allocateDirect(INDEX_COUNT * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int row = 0; row < ROWS - 1; row++) {
            for (int col = 0; col < COLS - 1; col++) {
                // Corner indices of the cell whose top-left vertex is (row, col); i10 is the next
                // column and i01 the next row.
                short i00 = (short) (row * COLS + col);
                short i10 = (short) (i00 + 1);
                short i01 = (short) ((row + 1) * COLS + col);
                short i11 = (short) (i01 + 1);
                // Splits each cell into the triangles (i00, i10, i01) and (i10, i11, i01), which
                // share the i10-i01 diagonal and keep the same winding.
                indexBuffer.put(i00);
                indexBuffer.put(i10);
                indexBuffer.put(i01);
                indexBuffer.put(i10);
                indexBuffer.put(i11);
                indexBuffer.put(i01);
            }
        }
        // Rewinds after filling so that the draw call reads from the first index.
        indexBuffer.position(0);
    }

    /**
     * Must run with a current GL context. It compiles the pass-through mesh program once and
     * caches its attribute and uniform locations. Later calls return at once until releaseGl
     * resets glReady.
     */
    public void ensureInitialized() {
        if (glReady) return;
        meshProgram = SelfBeautyGlShaders.INSTANCE.createProgram(
                MESH_VS,
                "\n"
                        + "        #ifdef GL_FRAGMENT_PRECISION_HIGH\n"
                        + "        precision highp float;\n"
                        + "        #else\n"
                        + "        precision mediump float;\n"
                        + "        #endif\n"
                        + "        varying vec2 vUv;\n"
                        + "        uniform sampler2D uTex;\n"
                        + "        void main() {\n"
                        + "            gl_FragColor = texture2D(uTex, vUv);\n"
                        + "        }\n"
                        + "    ");
        // Locations are looked up once per program. If the shader ever drops aPos, aUv or uTex,
        // these become -1 and the draw would silently lose that input.
        posLoc = GLES20.glGetAttribLocation(meshProgram, "aPos");
        uvLoc = GLES20.glGetAttribLocation(meshProgram, "aUv");
        texLoc = GLES20.glGetUniformLocation(meshProgram, "uTex");
        glReady = true;
    }

    /**
     * Deletes the program only if it was created and marks the object uninitialized. The CPU-side
     * buffers stay allocated, so the same instance can be reused after a context loss.
     */
    public void releaseGl() {
        if (glReady) {
            if (meshProgram != 0) GLES20.glDeleteProgram(meshProgram);
            meshProgram = 0;
            glReady = false;
        }
    }

    /**
     * Warps srcTexId into targetFbo at width x height. The grid is rebuilt from params and
     * snapshot on every call, and the draw leaves the program, framebuffer and texture binding in
     * place but disables the two attributes it enabled.
     */
    public void renderMeshWarp(
            int srcTexId,
            int targetFbo,
            int width,
            int height,
            SelfBeautyParams params,
            SelfBeautyFaceTracker.FaceSnapshot snapshot) {
        ensureInitialized();
        // Aspect ratio used to make distances isotropic. For 720x1280, aspect = 0.5625 and invA ≈
        // 1.778. The max with 1 avoids dividing by a zero height, and the max with 0.1 caps invA
        // at 10.
        float wDiv = Math.max(height, 1f);
        float aspect = width / wDiv;
        float invA = 1f / Math.max(aspect, 0.1f);
        // Global strength for every effect. A face seen with low confidence or at a strong yaw
        // scales all displacements toward zero, so warpW = 0 yields the identity mesh.
        float warpW =
                RangesKt.coerceIn(snapshot.getConfidence() * snapshot.getYawWeight(), 0f, 1f);
        buildDeformedGrid(params, snapshot, aspect, invA, warpW);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFbo);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(meshProgram);
        // Unbinding any VBO or IBO makes the following pointer calls and glDrawElements treat the
        // Java buffers as client memory rather than offsets into a bound buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        vertBuffer.position(0);
        GLES20.glEnableVertexAttribArray(posLoc);
        // Position reads floats 0 and 1 of each 16-byte vertex. Moving the buffer position to 2
        // then makes the uv attribute start at floats 2 and 3 of the same stride.
        GLES20.glVertexAttribPointer(posLoc, 2, GLES20.GL_FLOAT, false, 16, vertBuffer);
        vertBuffer.position(2);
        GLES20.glEnableVertexAttribArray(uvLoc);
        GLES20.glVertexAttribPointer(uvLoc, 2, GLES20.GL_FLOAT, false, 16, vertBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTexId);
        GLES20.glUniform1i(texLoc, 0);
        indexBuffer.position(0);
        // Indices are rewound again because the position could have been left elsewhere.
        // GL_UNSIGNED_SHORT matches the short indices, whose maximum of 5784 is well within range.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, INDEX_COUNT, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GLES20.glDisableVertexAttribArray(posLoc);
        GLES20.glDisableVertexAttribArray(uvLoc);
    }

    /**
     * Fills dstU/dstV with the warped position of each vertex in the 0..1 texture space and then
     * writes vertBuffer. Landmark x coordinates are multiplied by aspect so that radii and axes
     * are measured in isotropic units. Displacements du are converted back to u by invA at the
     * end.
     */
    private void buildDeformedGrid(
            SelfBeautyParams p,
            SelfBeautyFaceTracker.FaceSnapshot s,
            float aspect,
            float invA,
            float warpW) {
        boolean male = SelfBeautyStore.isActiveMale();
        // Contour sliders are reshaped by progressiveContour, which softens them for an active
        // male profile and boosts values above 0.36. Short face always uses the non-male curve.
        float cheek = progressiveContour(p.getCheekThin() / 100f, warpW, male);
        float v = progressiveContour(p.getVFace() / 100f, warpW, male);
        float narrow = progressiveContour(p.getNarrowFace() / 100f, warpW, male);
        float small = progressiveContour(p.getSmallFace() / 100f, warpW, male);
        float shortFace = progressiveContour(p.getShortFace() / 100f, warpW, false);
        float cheekbones = progressiveContour(p.getCheekbones() / 100f, warpW, male);
        float lowerJaw = progressiveContour(p.getLowerJaw() / 100f, warpW, male);
        float eyeNorm = p.getEyeEnlarge() / 100f;
        // Eye enlarge gets an extra boost once the slider passes 25. At slider 50 (female),
        // overflow = 0.25 / 0.75 ≈ 0.333 and eye = 0.5 + 0.333 * 0.62 ≈ 0.707; at 100, eye = 1.62,
        // each then times warpW.
        float overflow = RangesKt.coerceIn((eyeNorm - 0.25f) / 0.75f, 0f, 1f);
        float eye = (eyeNorm * (male ? 0.84f : 1f) + overflow * 0.62f) * warpW;
        float eyeCircle = (p.getEyeCircle() / 100f) * warpW;
        float noseNorm = p.getNoseThin() / 100f;
        // Nose slider of 100 gives noseAmt = 0.65 + 0.85 = 1.5 times warpW, and 25 or below adds
        // no boost term.
        float noseAmt = (noseNorm * 0.65f + RangesKt.coerceIn((noseNorm - 0.25f) / 0.75f, 0f, 1f) * 0.85f) * warpW;
        // Bidirectional sliders are centred on 50: a value of 50 maps to 0, 100 to +1 and 0 to -1,
        // before the warpW scale.
        float chin = ((p.getChin() - 50) / 50f) * warpW;
        float forehead = ((p.getForehead() - 50) / 50f) * warpW;
        float mouth = ((p.getMouth() - 50) / 50f) * warpW;
        float canthus = (p.getCanthus() / 100f) * warpW;
        float eyeSpace = ((p.getEyeSpace() - 50) / 50f) * warpW;
        float eyeRotate = ((p.getEyeRotate() - 50) / 50f) * warpW;
        float longNose = ((p.getLongNose() - 50) / 50f) * warpW;
        float philtrum = ((p.getPhiltrum() - 50) / 50f) * warpW;
        float smile = (p.getSmile() / 100f) * warpW;
        float browHeight = ((p.getBrowHeight() - 50) / 50f) * warpW;
        float browSpace = ((p.getBrowSpace() - 50) / 50f) * warpW;

        float faceWidth = s.getFaceWidth();
        float faceHeight = s.getFaceHeight();
        float eyeRadius = s.getEyeRadius();
        float yawSigned = s.getSignedYaw();
        // Only u values are scaled by aspect; v stays in texture units, so hypot distances treat
        // one pixel the same horizontally and vertically.
        float faceCx = s.getFaceCenterU() * aspect;
        float faceCy = s.getFaceCenterV();
        float chinX = s.getChinU() * aspect;
        float chinY = s.getChinV();
        float foreX = s.getForeheadU() * aspect;
        float foreY = s.getForeheadV();
        float lEx = s.getLeftEyeU() * aspect;
        float lEy = s.getLeftEyeV();
        float rEx = s.getRightEyeU() * aspect;
        float rEy = s.getRightEyeV();
        float lBx = s.getLeftBrowU() * aspect;
        float lBy = s.getLeftBrowV();
        float rBx = s.getRightBrowU() * aspect;
        float rBy = s.getRightBrowV();
        float nt = s.getNoseTipU() * aspect;
        float ntY = s.getNoseTipV();
        float ns = s.getNoseBridgeU() * aspect;
        float nbs = s.getNoseBridgeV();
        float subU = s.getSubnasaleU() * aspect;
        float subV = s.getSubnasaleV();
        float mtU = s.getMouthCenterU() * aspect;
        float mtV = s.getMouthCenterV();
        // Mouth influence radius: 2.15 times the mouth half width, but never below 1.15 eye radii,
        // so a closed or undetected mouth still gets a usable area.
        float mwHa = Math.max(s.getMouthHalfWidth() * 2.15f, eyeRadius * 1.15f);

        // 纵轴 (vx, vy) 由下巴指向额头，横轴 (ux, uy) 与之垂直并朝向右眼一侧
        float axX = foreX - chinX;
        // The 0.0001 floor keeps the division finite if the chin and forehead points coincide.
        float axY = foreY - chinY;
        float axLen = Math.max((float) Math.hypot(axX, axY), 0.0001f);
        float vx = axX / axLen;
        float vy = axY / axLen;
        float ux = vy;
        float uy = -vx;
        // Rotating v by 90 degrees gives one of two perpendiculars. This flip picks the one for
        // which the left-to-right eye vector has a positive projection, so +u always points from
        // the left eye toward the right eye.
        if (((rEx - lEx) * ux + (rEy - lEy) * uy) < 0f) {
            ux = -ux;
            uy = -uy;
        }

        float lcx = s.getLeftCheekU() * aspect;
        float lcy = s.getLeftCheekV();
        float rcx = s.getRightCheekU() * aspect;
        float rcy = s.getRightCheekV();
        float ljx = s.getLeftJawU() * aspect;
        float ljy = s.getLeftJawV();
        float rjx = s.getRightJawU() * aspect;
        float rjy = s.getRightJawV();
        float midCx = (foreX + chinX) * 0.5f;
        float midCy = (foreY + chinY) * 0.5f;
        float midX = (lcx + rcx + ljx + rjx) * 0.25f;
        float midY = (lcy + rcy + ljy + rjy) * 0.25f;
        // Half-width of each side, measured as the projection on the u axis of that side's
        // cheek-jaw midpoint, taken from the centre of the four cheek and jaw points.
        float extLeft = Math.abs((((lcx + ljx) * 0.5f - midX) * ux) + (((lcy + ljy) * 0.5f - midY) * uy));
        float extRight = Math.abs((((rcx + rjx) * 0.5f - midX) * ux) + (((rcy + rjy) * 0.5f - midY) * uy));
        float minHalf = faceWidth * 0.28f;
        // Each side's half-width is padded by 6% and floored at 28% of the face width and at
        // 0.035, so tRaw below never divides by a tiny value.
        float halfLeft = RangesKt.coerceAtLeast(Math.max(extLeft * 1.06f, minHalf), 0.035f);
        float halfRight = RangesKt.coerceAtLeast(Math.max(extRight * 1.06f, minHalf), 0.035f);
        float halfAvg = (halfLeft + halfRight) * 0.5f;
        // Normalizer for position along the vertical axis: half the chin-to-forehead length, but
        // at least 0.06.
        float band = Math.max(axLen * 0.5f, 0.06f);
        // Skips the whole contour block when all four contour strengths are negligible.
        boolean contourActive =
                (cheek + v + cheekbones + lowerJaw) > 0.004f;

        float nlX = s.getNoseLeftWingU() * aspect;
        float nlY = s.getNoseLeftWingV();
        float nrX = s.getNoseRightWingU() * aspect;
        float nrY = s.getNoseRightWingV();
        float wingW = (float) Math.hypot(nrX - nlX, nrY - nlY);
        float wingSpan = Math.max(wingW, eyeRadius * 0.85f);
        // Radius of the nose wing effect, derived from the wing distance but never below 0.85 eye
        // radii.
        float nr = Math.max(wingSpan * 0.96f, eyeRadius * 0.85f);

        // Window around the face centre in raw texture units. faceWidth is scaled by invA to match
        // u0, and both half-sizes are floored (0.24, 0.26) then clipped to 0..1. Vertices outside
        // it are left undisplaced.
        float winHa = Math.max(faceWidth * invA * 1.04f, 0.24f);
        float winHv = Math.max(faceHeight * 0.98f, 0.26f);
        float uMinW = RangesKt.coerceAtLeast(s.getFaceCenterU() - winHa, 0f);
        float uMaxW = RangesKt.coerceAtMost(s.getFaceCenterU() + winHa, 1f);
        float vMinW = RangesKt.coerceAtLeast(s.getFaceCenterV() - winHv, 0f);
        float vMaxW = RangesKt.coerceAtMost(s.getFaceCenterV() + winHv, 1f);
        // Influence radii, all proportional to the eye radius or face size so the effects scale
        // with the distance of the face from the camera.
        float eyeFalloffR = eyeRadius * 1.38f;
        float eyeCircleR = eyeRadius * 1.28f;
        float canthusR = eyeRadius * 0.78f;
        float browRx = Math.max(eyeRadius * 1.52f, faceWidth * 0.19f);
        float browRy = Math.max(eyeRadius * 0.92f, faceHeight * 0.11f);
        float longNoseRad = Math.max(wingSpan * 1.12f, eyeRadius * 1.12f);
        float philtrumRad = Math.max(mwHa * 0.88f, eyeRadius * 1.02f);
        float smileR = Math.max(s.getMouthHalfWidth() * 1.18f, eyeRadius * 0.80f);

        float[] lm = s.getLandmarksUv();
        // Detailed landmarks are used only when the array has at least 956 entries. The fixed
        // entries are read as (u, v) pairs for the points used by the canthus and smile effects.
        boolean hasLm = lm != null && lm.length >= 956;
        float lOutU;
        float lOutV;
        float rOutU;
        float rOutV;
        float mL0U;
        float mL0V;
        float mR0U;
        float mR0V;
        if (hasLm) {
            lOutU = lm[266];
            lOutV = lm[267];
            rOutU = lm[724];
            rOutV = lm[725];
            mL0U = lm[122];
            mL0V = lm[123];
            mR0U = lm[582];
            mR0V = lm[583];
        } else {
            // Without landmarks, these points are estimated: 0.52 eye radii inward from each eye
            // centre, and the mouth centre plus or minus its half width, with the offsets scaled
            // by invA to stay in raw u units.
            lOutU = s.getLeftEyeU() + eyeRadius * 0.52f * invA;
            lOutV = lEy;
            rOutU = s.getRightEyeU() - eyeRadius * 0.52f * invA;
            rOutV = rEy;
            mL0U = s.getMouthCenterU() - s.getMouthHalfWidth() * invA;
            mL0V = mtV;
            mR0U = s.getMouthCenterU() + s.getMouthHalfWidth() * invA;
            mR0V = mtV;
        }
        // Converted to the same aspect-scaled space as the other landmark x values only after the
        // branch, because both sources provide raw u.
        lOutU *= aspect;
        rOutU *= aspect;
        mL0U *= aspect;
        mR0U *= aspect;

        float noseMidX = subU * 0.55f + mtU * 0.45f;
        float noseMidY = subV * 0.55f + mtV * 0.45f;
        float eyeMidX = (lBx + rBx) * 0.5f;
        float eyeMidY = (lBy + rBy) * 0.5f;
        float chinLipX = chinX * 0.65f + mtU * 0.35f;
        float chinLipY = chinY * 0.65f + mtV * 0.35f;
        float shortBandR = Math.min(Math.max(faceWidth, faceHeight) * 0.54f, 0.31f);
        float smallRad = Math.min(Math.max(faceWidth, faceHeight) * 0.68f, 0.38f);
        float chinRad = Math.min(faceWidth * 0.44f, 0.25f);
        float foreRx = Math.max(faceWidth * 0.58f, 0.14f);
        float foreRy = Math.max(faceHeight * 0.38f, 0.10f);
        // Every vertex is recomputed each frame; nothing from the previous frame's dstU/dstV is
        // kept.
        for (int row = 0; row < ROWS; row++) {
            float v0 = row / (float) (ROWS - 1);
            boolean rowInActive = v0 >= vMinW && v0 <= vMaxW;
            boolean edgeRow = row == 0 || row == ROWS - 1;
            for (int col = 0; col < COLS; col++) {
                int idx = row * COLS + col;
                float u0 = col / (float) (COLS - 1);
                // Border rows and columns, and every vertex outside the face window, keep their
                // rest position. The mesh edge therefore always matches the full frame, and
                // far-away vertices cost no work.
                if (edgeRow || col == 0 || col == COLS - 1 || !rowInActive || u0 < uMinW || u0 > uMaxW) {
                    dstU[idx] = u0;
                    dstV[idx] = v0;
                    continue;
                }

                float pu0 = u0 * aspect;
                float dLx = pu0 - lEx;
                float dLy = v0 - lEy;
                float rL = (float) Math.hypot(dLx, dLy);
                float dRx = pu0 - rEx;
                float dRy = v0 - rEy;
                float rR = (float) Math.hypot(dRx, dRy);
                float dLbx = pu0 - lBx;
                float dLby = v0 - lBy;
                float rLb = (float) Math.hypot(dLbx, dLby);
                float dRbx = pu0 - rBx;
                float dRby = v0 - rBy;
                float rRb = (float) Math.hypot(dRbx, dRby);
                float rN = Math.min((float) Math.hypot(pu0 - nt, v0 - ntY), (float) Math.hypot(pu0 - ns, v0 - nbs));

                float dMx = pu0 - mtU;
                float dMy = v0 - mtV;
                float mouthDist = (float) Math.hypot(dMx, dMy);
                // Feature weights are 1 near the centre of each eye, brow, nose point and mouth,
                // and fade to 0 at the outer smoothstep edge.
                float eyeBlend = 1.62f * eyeRadius;
                float eyeW = Math.max(
                        1f - smoothstep(eyeRadius * 0.85f, eyeBlend, rL),
                        1f - smoothstep(eyeRadius * 0.85f, eyeBlend, rR));
                float browW = Math.max(
                        1f - smoothstep(eyeRadius * 0.55f, eyeRadius * 1.18f, rLb),
                        1f - smoothstep(eyeRadius * 0.55f, eyeRadius * 1.18f, rRb)) * 0.85f;
                float noseW = 1f - smoothstep(eyeRadius * 0.65f, eyeRadius * 1.35f, rN);
                float mouthW = 1f - smoothstep(mwHa * 0.52f, mwHa * 1.12f, mouthDist);
                // Protection mask: 1 on plain skin and 0 on features. The contour, narrow and
                // short-face effects multiply by it so they do not drag the eyes, nose or mouth.
                float faceW =
                        RangesKt.coerceIn(
                                1f - Math.max(Math.max(eyeW, browW), Math.max(noseW, mouthW * 0.88f)),
                                0f,
                                1f);

                float du = 0f;
                float dv = 0f;

                // Face contour: vertices on each side band of the face are pulled toward the
                // vertical axis, with effects stacked at different heights.
                if (contourActive && faceW > 0.01f) {
                    float fx = pu0 - midCx;
                    float fy = v0 - midCy;
                    float signedOffset = (pu0 - midX) * ux + (v0 - midY) * uy;
                    float halfRegion = signedOffset >= 0f ? halfRight : halfLeft;
                    float sideSign = signedOffset >= 0f ? 1f : -1f;
                    // yawSide is non-zero only on the side whose sign matches the signed yaw.
                    // There, strength drops by up to 68% (floored at 28%) and the band's outer
                    // limit shrinks from 1.8 to as low as 1.38 half-widths.
                    float yawSide = RangesKt.coerceIn(sideSign * yawSigned, 0f, 1f);
                    float sideFade = RangesKt.coerceIn(1f - yawSide * 0.68f, 0.28f, 1f);
                    // Distance from the centre in half-widths. At tRaw = 0.5, bandMask =
                    // smoothstep(0.22, 0.96, 0.5) with t ≈ 0.378, giving about 0.32. The mask
                    // peaks at 0.96 and falls to 0 at outerLimit, so the centre and far background
                    // stay still.
                    float tRaw = Math.abs(signedOffset / halfRegion);
                    float outerLimit = 1.80f - yawSide * 0.42f;
                    if (tRaw > 0.22f && tRaw < outerLimit) {
                        float bandMask = tRaw <= 0.96f
                                ? smoothstep(0.22f, 0.96f, tRaw)
                                : 1f - smoothstep(0.96f, outerLimit, tRaw);
                        // Height relative to the forehead-chin midpoint in half-axis units:
                        // positive toward the forehead, negative toward the chin. The cosine bands
                        // centre cheekbones at +0.06, cheek at -0.24, jaw at -0.44 and the V shape
                        // at -0.54.
                        float along = (fx * vx + fy * vy) / band;
                        float lateral = 0f;
                        float vertical = 0f;
                        if (cheekbones > 0.004f) {
                            float cheekBand = cosFalloff(Math.abs(along - 0.06f), 0.48f);
                            lateral += cheekbones * halfRegion * 0.078f * cheekBand;
                        }
                        if (cheek > 0.004f) {
                            float cheekCore = cosFalloff(Math.abs(along + 0.24f), 0.66f);
                            lateral += cheek * halfRegion * 0.072f * cheekCore;
                        }
                        if (v > 0.004f) {
                            float vBand = smoothstep(0.30f, 0.76f, tRaw)
                                    * cosFalloff(Math.abs(along + 0.54f), 0.52f);
                            lateral += v * halfRegion * 0.066f * vBand;
                            vertical += v * band * 0.014f * vBand;
                        }
                        if (lowerJaw > 0.004f) {
                            float jawBand = cosFalloff(Math.abs(along + 0.44f), 0.46f);
                            lateral += lowerJaw * halfAvg * 0.082f * jawBand;
                        }
                        float amp = bandMask * faceW * sideFade;
                        lateral *= amp;
                        vertical *= amp;
                        // Flipping by the side sign turns the positive lateral magnitude into a
                        // move toward the centre line on both sides.
                        lateral *= -sideSign;
                        du += ux * lateral + vx * vertical;
                        dv += uy * lateral + vy * vertical;
                    }
                }

                // Eye enlarge moves each vertex within 1.38 eye radii radially away from the eye
                // centre in proportion to its offset, so the drawn eye grows. The push fades out
                // above the eye (lowMask) and is weighted between 0.78 and 1.12 depending on how
                // far toward the outer side the vertex lies.
                if (eye > 0.004f) {
                    if (rL < eyeFalloffR) {
                        float along = dLx * vx + dLy * vy;
                        float lat = dLx * ux + dLy * uy;
                        float lowMask = 1f - smoothstep(eyeRadius * 0.34f, eyeRadius * 0.62f, along);
                        float signLat = (lEx - faceCx) * ux + (lEy - faceCy) * uy;
                        // Flips the lateral coordinate when the eye lies on the -u side of the
                        // face centre, so that a positive lat means "away from the face centre"
                        // for both eyes.
                        lat *= (signLat < 0f ? -1f : 1f);
                        float latNorm = RangesKt.coerceIn(lat / Math.max(eyeFalloffR, 1e-4f), -1f, 1f);
                        float latFactor = 0.95f + latNorm * 0.17f;
                        float pushL = eye * 0.138f * cosFalloff(rL, eyeFalloffR) * lowMask * latFactor;
                        du += dLx * pushL;
                        dv += dLy * pushL;
                    }
                    if (rR < eyeFalloffR) {
                        float along = dRx * vx + dRy * vy;
                        float lat = dRx * ux + dRy * uy;
                        float lowMask = 1f - smoothstep(eyeRadius * 0.34f, eyeRadius * 0.62f, along);
                        float signLat = (rEx - faceCx) * ux + (rEy - faceCy) * uy;
                        lat *= (signLat < 0f ? -1f : 1f);
                        float latNorm = RangesKt.coerceIn(lat / Math.max(eyeFalloffR, 1e-4f), -1f, 1f);
                        float latFactor = 0.95f + latNorm * 0.17f;
                        float pushR = eye * 0.138f * cosFalloff(rR, eyeFalloffR) * lowMask * latFactor;
                        du += dRx * pushR;
                        dv += dRy * pushR;
                    }
                }

                // Eye circle scales the offset along the vertical axis only, making the eye region
                // taller without widening it. It is masked off above 0.64 eye radii.
                if (eyeCircle > 0.004f) {
                    if (rL < eyeCircleR) {
                        float along = dLx * vx + dLy * vy;
                        float verticalMask = 1f - smoothstep(eyeRadius * 0.36f, eyeRadius * 0.64f, along);
                        float ce = along * eyeCircle * 0.30f * cosFalloff(rL, eyeCircleR) * verticalMask;
                        du += vx * ce;
                        dv += vy * ce;
                    }
                    if (rR < eyeCircleR) {
                        float along = dRx * vx + dRy * vy;
                        float verticalMask = 1f - smoothstep(eyeRadius * 0.36f, eyeRadius * 0.64f, along);
                        float ce = along * eyeCircle * 0.30f * cosFalloff(rR, eyeCircleR) * verticalMask;
                        du += vx * ce;
                        dv += vy * ce;
                    }
                }

                // Nose thinning moves the area around each wing point toward the opposite wing: +u
                // for the left wing and -u for the right. It only acts from slightly below the
                // subnasale upward and is multiplied by (1 - eyeW) so the eyes are not pulled.
                if (noseAmt > 0.004f) {
                    float nAmt = noseAmt * wingSpan * 0.145f;
                    float rLNose = (float) Math.hypot(pu0 - nlX, v0 - nlY);
                    if (rLNose < nr) {
                        float along = (pu0 - subU) * vx + (v0 - subV) * vy;
                        float nm = smoothstep(-eyeRadius * 0.22f, eyeRadius * 0.08f, along);
                        float k = nAmt * cosFalloff(rLNose, nr) * nm * (1f - eyeW);
                        du += k * (+ux);
                        dv += k * (+uy);
                    }
                    float rRNose = (float) Math.hypot(pu0 - nrX, v0 - nrY);
                    if (rRNose < nr) {
                        float along = (pu0 - subU) * vx + (v0 - subV) * vy;
                        float nm = smoothstep(-eyeRadius * 0.22f, eyeRadius * 0.08f, along);
                        float k = nAmt * cosFalloff(rRNose, nr) * nm * (1f - eyeW);
                        du += k * (-ux);
                        dv += k * (-uy);
                    }
                }

                // Narrow face pulls vertices toward the face centre horizontally inside an ellipse
                // of 0.65 face width by 0.65 face height. The pull is proportional to the
                // horizontal offset and reduced on the side the face is turned toward.
                if (narrow > 0.004f && faceW > 0.01f) {
                    float fx = pu0 - faceCx;
                    float fy = v0 - faceCy;
                    float along = fx * ux + fy * uy;
                    float across = fx * vx + fy * vy;
                    float radial = (float) Math.hypot(along / Math.max(faceWidth * 0.65f, 0.02f), across / Math.max(faceHeight * 0.65f, 0.02f));
                    if (radial < 1f) {
                        float sign = along >= 0f ? 1f : -1f;
                        float yawSide = RangesKt.coerceIn(sign * yawSigned, 0f, 1f);
                        float fade = RangesKt.coerceIn(1f - yawSide * 0.65f, 0.30f, 1f);
                        float k = -along * narrow * 0.135f * cosFalloff(radial, 1f) * faceW * fade;
                        du += k * ux;
                        dv += k * uy;
                    }
                }

                // Short face moves the region around a point 35% of the way from the chin to the
                // mouth toward the forehead, which raises the chin line.
                if (shortFace > 0.004f && faceW > 0.01f) {
                    float dCx = (float) Math.hypot(pu0 - chinLipX, v0 - chinLipY);
                    if (dCx < shortBandR) {
                        float k = shortFace * faceHeight * 0.095f * cosFalloff(dCx, shortBandR) * faceW;
                        du += k * vx;
                        dv += k * vy;
                    }
                }

                // Small face contracts every vertex within smallRad toward the face centre by up
                // to 10.5% of its offset. It has no faceW mask, so features move with the contour.
                if (small > 0.004f) {
                    float fx = pu0 - faceCx;
                    float fy = v0 - faceCy;
                    float radial = (float) Math.hypot(fx, fy);
                    if (radial < smallRad) {
                        float ks = small * 0.105f * cosFalloff(radial, smallRad);
                        du += -ks * fx;
                        dv += -ks * fy;
                    }
                }

                // Positive chin values move vertices toward the chin end of the axis, and negative
                // ones toward the forehead. Only the area at least 0.08 eye radii below the mouth
                // centre responds. The strength grows with the slider: at 75 (chin = 0.5), chinMag
                // ≈ 0.41 and chinStrength ≈ 0.072.
                if (Math.abs(chin) > 0.008f) {
                    float dChin = (float) Math.hypot(pu0 - chinX, v0 - chinY);
                    if (dChin < chinRad) {
                        float along = dMx * vx + dMy * vy;
                        float chinBandMask = 1f - smoothstep(-eyeRadius * 0.42f, -eyeRadius * 0.08f, along);
                        float chinMag = RangesKt.coerceIn((Math.abs(chin) - 0.15f) / 0.85f, 0f, 1f);
                        float chinStrength = 0.055f + 0.042f * chinMag;
                        float k = -chin * faceHeight * chinStrength * cosFalloff(dChin, chinRad) * chinBandMask;
                        du += k * vx;
                        dv += k * vy;
                    }
                }
                // Forehead shifts an ellipse around the forehead point along the vertical axis.
                // zoneMask limits it to the area above the midpoint of the two brow points, so the
                // eyes stay put.
                if (Math.abs(forehead) > 0.008f) {
                    float fx = pu0 - foreX;
                    float fy = v0 - foreY;
                    float fN = (float) Math.hypot((fx * ux + fy * uy) / foreRx, (fx * vx + fy * vy) / foreRy);
                    if (fN < 1f) {
                        float along = (pu0 - eyeMidX) * vx + (v0 - eyeMidY) * vy;
                        float zoneMask = smoothstep(0.18f * eyeRadius, eyeRadius * 0.52f, along);
                        float forehMag = RangesKt.coerceIn((Math.abs(forehead) - 0.15f) / 0.85f, 0f, 1f);
                        float foreStrength = 0.052f + 0.038f * forehMag;
                        float k = forehead * faceHeight * foreStrength * cosFalloff(fN, 1f) * zoneMask;
                        du += k * vx;
                        dv += k * vy;
                    }
                }
                // Mouth scales the offset from the mouth centre, horizontally by 0.146 to 0.251
                // and vertically by 0.114 to 0.199 of k. Positive values move vertices toward the
                // mouth centre, and negative values move them away.
                if (Math.abs(mouth) > 0.008f && mouthDist < mwHa) {
                    float k = mouth * cosFalloff(mouthDist, mwHa);
                    float mouthMag = RangesKt.coerceIn((Math.abs(mouth) - 0.15f) / 0.85f, 0f, 1f);
                    float dx = -(dMx * ux + dMy * uy) * k * (0.146f + 0.105f * mouthMag);
                    float dy = -(dMx * vx + dMy * vy) * k * (0.114f + 0.085f * mouthMag);
                    du += dx * ux + dy * vx;
                    dv += dx * uy + dy * vy;
                }

                // Canthus shifts a small disc around each outer eye point horizontally, toward +u
                // on the left eye and -u on the right.
                if (canthus > 0.004f) {
                    float cAmt = canthus * eyeRadius * 0.36f;
                    float rCl = (float) Math.hypot(pu0 - lOutU, v0 - lOutV);
                    if (rCl < canthusR) {
                        float k = cosFalloff(rCl, canthusR) * cAmt;
                        du += k * (+ux);
                        dv += k * (+uy);
                    }
                    float rCr = (float) Math.hypot(pu0 - rOutU, v0 - rOutV);
                    if (rCr < canthusR) {
                        float k = cAmt * cosFalloff(rCr, canthusR);
                        du += k * (-ux);
                        dv += k * (-uy);
                    }
                }
                // Eye spacing translates each eye region horizontally in opposite directions,
                // using the eye-enlarge radius. It is masked off above 0.58 eye radii so the brows
                // do not follow.
                if (Math.abs(eyeSpace) > 0.008f) {
                    float sAmt = eyeSpace * eyeRadius * 0.32f;
                    if (rL < eyeFalloffR) {
                        float along = dLx * vx + dLy * vy;
                        float lw = 1f - smoothstep(eyeRadius * 0.32f, eyeRadius * 0.58f, along);
                        float k = sAmt * cosFalloff(rL, eyeFalloffR) * lw;
                        du += k * (+ux);
                        dv += k * (+uy);
                    }
                    if (rR < eyeFalloffR) {
                        float along = (pu0 - s.getRightEyeU() * aspect) * vx + (v0 - s.getRightEyeV()) * vy;
                        float lw = 1f - smoothstep(eyeRadius * 0.32f, eyeRadius * 0.58f, along);
                        float k = sAmt * cosFalloff(rR, eyeFalloffR) * lw;
                        du += k * (-ux);
                        dv += k * (-uy);
                    }
                }
                // Eye rotation shifts each vertex vertically in proportion to its horizontal
                // offset from the eye centre, which tilts the eye. The opposite signs make the two
                // eyes tilt as mirror images.
                if (Math.abs(eyeRotate) > 0.008f) {
                    if (rL < eyeCircleR) {
                        float fx = pu0 - lEx;
                        float fy = v0 - lEy;
                        float along = fx * vx + fy * vy;
                        float lw = 1f - smoothstep(eyeRadius * 0.32f, eyeRadius * 0.58f, along);
                        float k = -(fx * ux + fy * uy) * eyeRotate * 0.4f * cosFalloff(rL, eyeCircleR) * lw;
                        du += k * vx;
                        dv += k * vy;
                    }
                    if (rR < eyeCircleR) {
                        float fx = pu0 - rEx;
                        float fy = v0 - rEy;
                        float along = fx * vx + fy * vy;
                        float lw = 1f - smoothstep(eyeRadius * 0.32f, eyeRadius * 0.58f, along);
                        float k = (fx * ux + fy * uy) * eyeRotate * 0.4f * cosFalloff(rR, eyeCircleR) * lw;
                        du += k * vx;
                        dv += k * vy;
                    }
                }
                // Long nose shifts the nose-tip area along the vertical axis. It is active only
                // near and above the subnasale and shielded from the eyes by (1 - eyeW).
                if (Math.abs(longNose) > 0.008f) {
                    float dNt = (float) Math.hypot(pu0 - nt, v0 - ntY);
                    if (dNt < longNoseRad) {
                        float along = (pu0 - subU) * vx + (v0 - subV) * vy;
                        float tipMask = smoothstep(-eyeRadius * 0.16f, eyeRadius * 0.14f, along);
                        float k = longNose * eyeRadius * 0.38f * cosFalloff(dNt, longNoseRad) * tipMask * (1f - eyeW);
                        du += k * vx;
                        dv += k * vy;
                    }
                }
                // Philtrum shifts the area around a point between the subnasale and the mouth
                // centre along the vertical axis. It applies only where the vertex is not well
                // above the subnasale.
                if (Math.abs(philtrum) > 0.008f) {
                    float dCx = (float) Math.hypot(pu0 - noseMidX, v0 - noseMidY);
                    if (dCx < philtrumRad) {
                        float along = (pu0 - subU) * vx + (v0 - subV) * vy;
                        float uMask = 1f - smoothstep(eyeRadius * 0.04f, eyeRadius * 0.32f, along);
                        float k = -philtrum * eyeRadius * 0.36f * cosFalloff(dCx, philtrumRad) * uMask;
                        du += k * vx;
                        dv += k * vy;
                    }
                }
                // Smile lifts each mouth corner toward the forehead and spreads it outward by 22%
                // of that lift: -u at the left corner and +u at the right.
                if (smile > 0.004f) {
                    float sk = smile * eyeRadius * 0.42f;
                    float rSL = (float) Math.hypot(pu0 - mL0U, v0 - mL0V);
                    if (rSL < smileR) {
                        float k = cosFalloff(rSL, smileR);
                        float dx = sk * k;
                        float dy = sk * 0.22f * k;
                        du += dx * vx - dy * ux;
                        dv += dx * vy - dy * uy;
                    }
                    float rSR = (float) Math.hypot(pu0 - mR0U, v0 - mR0V);
                    if (rSR < smileR) {
                        float k = cosFalloff(rSR, smileR);
                        float dx = sk * k;
                        float dy = sk * 0.22f * k;
                        du += dx * vx + dy * ux;
                        dv += dx * vy + dy * uy;
                    }
                }
                // Brow height and spacing translate each brow ellipse (browRx by browRy). Spacing
                // is mirrored between the sides, and the lw mask keeps the movement above the eye
                // centre so the eyes themselves do not shift.
                if (Math.abs(browHeight) > 0.008f || Math.abs(browSpace) > 0.008f) {
                    float bY = -browHeight * eyeRadius * 0.38f;
                    float bX = -browSpace * eyeRadius * 0.34f;
                    float dbL = (float) Math.hypot((dLbx * ux + dLby * uy) / browRx, (dLbx * vx + dLby * vy) / browRy);
                    if (dbL < 1f) {
                        float along = dLx * vx + dLy * vy;
                        float lw = smoothstep(eyeRadius * 0.20f, eyeRadius * 0.44f, along);
                        float k = cosFalloff(dbL, 1f) * lw;
                        du += k * (bX * ux + bY * vx);
                        dv += k * (bX * uy + bY * vy);
                    }
                    float dbR = (float) Math.hypot((dRbx * ux + dRby * uy) / browRx, (dRbx * vx + dRby * vy) / browRy);
                    if (dbR < 1f) {
                        float along = dRx * vx + dRy * vy;
                        float lw = smoothstep(eyeRadius * 0.20f, eyeRadius * 0.44f, along);
                        float k = cosFalloff(dbR, 1f) * lw;
                        du += k * (-bX * ux + bY * vx);
                        dv += k * (-bX * uy + bY * vy);
                    }
                }

                // du is in aspect-scaled units and is converted back with invA. The clamp keeps
                // every vertex a little inside the frame so no sample falls outside the edges.
                dstU[idx] = RangesKt.coerceIn(u0 + du * invA, 0.002f, 0.998f);
                dstV[idx] = RangesKt.coerceIn(v0 + dv, 0.002f, 0.998f);
            }
        }

        // 相邻内部顶点保持最小间距，避免网格折叠
        for (int ir = 1; ir < ROWS - 1; ir++) {
            // Fold prevention along each interior row. A forward pass keeps each vertex at least
            // 0.0034375 (22% of the 1/64 spacing) right of its left neighbour, and a backward
            // pass, starting from the fixed edge column, keeps it that far left of its right
            // neighbour.
            int base = ir * COLS;
            for (int ic = 1; ic < COLS - 1; ic++) {
                float minU = dstU[base + ic - 1] + 0.0034375f;
                if (dstU[base + ic] < minU) dstU[base + ic] = minU;
            }
            for (int ic = COLS - 2; ic > 0; ic--) {
                float minU = dstU[base + ic + 1] - 0.0034375f;
                if (dstU[base + ic] > minU) dstU[base + ic] = minU;
            }
        }
        // The same two passes along each interior column in v, with a minimum gap of 0.0025, about
        // 22% of the 1/88 row spacing.
        for (int ic = 1; ic < COLS - 1; ic++) {
            for (int ir = 1; ir < ROWS - 1; ir++) {
                float minV = dstV[(ir - 1) * COLS + ic] + 0.0025f;
                if (dstV[ir * COLS + ic] < minV) dstV[ir * COLS + ic] = minV;
            }
            for (int ir = ROWS - 2; ir > 0; ir--) {
                float minV = dstV[(ir + 1) * COLS + ic] - 0.0025f;
                if (dstV[ir * COLS + ic] > minV) dstV[ir * COLS + ic] = minV;
            }
        }

        // Positions are the deformed coordinates mapped from 0..1 to clip space -1..1, while the
        // texture coordinates stay on the regular grid. Source content at (u0, v0) is therefore
        // drawn at (dstU, dstV).
        vertBuffer.position(0);
        for (int r = 0; r < ROWS; r++) {
            float v0 = r / (float) (ROWS - 1);
            for (int c = 0; c < COLS; c++) {
                int i = r * COLS + c;
                float u = dstU[i] * 2f - 1f;
                float vn = dstV[i] * 2f - 1f;
                vertBuffer.put(u);
                vertBuffer.put(vn);
                vertBuffer.put(c / (float) (COLS - 1));
                vertBuffer.put(v0);
            }
        }
        vertBuffer.position(0);
    }

    /**
     * Raised cosine: 1 at d = 0, 0.5 at d = r/2 and 0 at or beyond r. A radius of 1e-4 or less
     * returns 0 to avoid dividing by nearly zero.
     */
    private float cosFalloff(float d, float r) {
        if (d >= r || r <= 1e-4f) return 0f;
        return ((float) Math.cos(d / r * Math.PI) + 1f) * 0.5f;
    }

    /**
     * Maps a 0..1 contour slider to a strength. A male profile scales the linear part by 0.85, and
     * values above 0.36 add a boost of up to 0.72. For example, 0.8 (female) gives heavy ≈ 0.688,
     * boost ≈ 0.626 and a result of about 1.25 * warpW, while 0.002 or below returns 0.
     */
    private float progressiveContour(float amount, float warpW, boolean male) {
        if (amount <= 0.002f) return 0f;
        float k = male ? 0.85f : 1f;
        float heavy = RangesKt.coerceIn((amount - 0.36f) / 0.64f, 0f, 1f);
        float boost = (float) Math.pow(heavy, 1.25);
        float base = amount * k + boost * 0.72f;
        return base * warpW;
    }

    /**
     * Hermite smoothstep from 0 at edge0 to 1 at edge1. The 1e-5 floor keeps the division finite
     * when the edges coincide, which turns it into a hard step.
     */
    private float smoothstep(float edge0, float edge1, float x) {
        float t = RangesKt.coerceIn((x - edge0) / Math.max(edge1 - edge0, 1e-5f), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /**
     * Pass-through vertex shader: aPos is already in clip space and aUv is forwarded unchanged to
     * the fragment shader.
     */
    private static final String MESH_VS =
            "\n"
                    + "            attribute vec2 aPos;\n"
                    + "            attribute vec2 aUv;\n"
                    + "            varying vec2 vUv;\n"
                    + "            void main() {\n"
                    + "                gl_Position = vec4(aPos, 0.0, 1.0);\n"
                    + "                vUv = aUv;\n"
                    + "            }\n"
                    + "        ";

    /**
     * Holder with no members and a private constructor; the only instance is the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {}
    }
}
