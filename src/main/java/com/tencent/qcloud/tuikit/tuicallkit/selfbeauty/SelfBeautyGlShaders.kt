package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

import android.opengl.GLES20

/** The AI beauty's GL programs: compiles and links a vertex and a fragment shader on the current GL context. */
object SelfBeautyGlShaders {
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragment = try {
            compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        } catch (e: Exception) {
            GLES20.glDeleteShader(vertex)
            throw e
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return checked(program, "link", GLES20.GL_LINK_STATUS, GLES20::glGetProgramiv, GLES20::glGetProgramInfoLog, GLES20::glDeleteProgram)
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return checked(shader, "compile", GLES20.GL_COMPILE_STATUS, GLES20::glGetShaderiv, GLES20::glGetShaderInfoLog, GLES20::glDeleteShader)
    }

    /** Returns the handle when its status is set; else deletes it and fails with the GL log. */
    private fun checked(
        handle: Int,
        step: String,
        statusName: Int,
        status: (Int, Int, IntArray, Int) -> Unit,
        log: (Int) -> String,
        delete: (Int) -> Unit,
    ): Int {
        val result = IntArray(1)
        status(handle, statusName, result, 0)
        if (result[0] == 0) {
            val message = log(handle)
            delete(handle)
            error("self beauty shader $step failed: $message")
        }
        return handle
    }
}
