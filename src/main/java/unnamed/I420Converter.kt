/*
 * Copies between a tightly packed I420 byte array and three plane buffers whose rows may be longer
 * than the image. fill and toBytes both size the array through expectedSize and share transfer.
 * transfer walks the Y, U and V planes in turn, row by row, and keeps one running offset into the
 * packed array.
 */
package unnamed

import java.nio.ByteBuffer

/** Copies I420 images between one packed byte array (Y, then U, then V) and strided planes. */
object I420Converter {
    fun expectedSize(width: Int, height: Int): Int {
        require(width > 0 && height > 0)
        // Chroma planes are half size, rounded up. A 5x3 image needs 15 + 2*3*2 = 27 bytes.
        return width * height + 2 * chroma(width) * chroma(height)
    }

    fun fill(
        source: ByteArray, width: Int, height: Int,
        dataY: ByteBuffer, strideY: Int, dataU: ByteBuffer, strideU: Int, dataV: ByteBuffer, strideV: Int,
    ) {
        require(source.size == expectedSize(width, height))
        transfer(source, width, height, listOf(dataY to strideY, dataU to strideU, dataV to strideV), intoPlanes = true)
    }

    fun toBytes(
        width: Int, height: Int,
        dataY: ByteBuffer, strideY: Int, dataU: ByteBuffer, strideU: Int, dataV: ByteBuffer, strideV: Int,
    ): ByteArray = ByteArray(expectedSize(width, height)).also { out ->
        val planes = listOf(dataY.duplicate() to strideY, dataU.duplicate() to strideU, dataV.duplicate() to strideV)
        transfer(out, width, height, planes, intoPlanes = false)
    }

    private fun chroma(size: Int): Int = (size + 1) / 2

    /** Row by row between the packed array and the Y, U and V planes, in either direction. */
    private fun transfer(packed: ByteArray, width: Int, height: Int, planes: List<Pair<ByteBuffer, Int>>, intoPlanes: Boolean) {
        var offset = 0
        planes.forEachIndexed { index, (plane, stride) ->
            val planeWidth = if (index == 0) width else chroma(width)
            val planeHeight = if (index == 0) height else chroma(height)
            for (row in 0 until planeHeight) {
                // Each row starts at row * stride, and only planeWidth bytes are copied from it.
                // Any bytes past the width in a row are skipped.
                plane.position(row * stride)
                if (intoPlanes) plane.put(packed, offset, planeWidth) else plane.get(packed, offset, planeWidth)
                offset += planeWidth
            }
            // After writing, the plane is rewound so that its position is 0 again.
            if (intoPlanes) plane.rewind()
        }
    }
}
