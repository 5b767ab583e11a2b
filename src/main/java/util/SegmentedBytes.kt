package util

/**
 * Bytes held in several segments. directory[i] is the running byte count up to the end of
 * segment i, so the entries ascend; e.g. segments of 3, 4 and 3 bytes give 3, 7, 10.
 */
class SegmentedBytes(val segments: Array<ByteArray>, val directory: IntArray)
