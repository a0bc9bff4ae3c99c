package unnamed;

public final class DataBlock {

  public final int dataCount;
  public final byte[] data;

  public DataBlock(int dataCount, byte[] data) {
    this.dataCount = dataCount;
    this.data = data;
  }

  /**
   * Splits interleaved codewords into their separate blocks.
   *
   * @param rawCodewords the interleaved codewords
   * @param interleaving layout of the blocks
   * @return the blocks, or null if the codeword count does not match the layout
   */
  public static DataBlock[] deinterleave(byte[] rawCodewords, Interleaving interleaving) {
    Interleaving.ErrorCorrectionBlocks ecBlocks = interleaving.getErrorCorrectionBlocks();

    // First count the total number of data blocks
    Interleaving.BlockGroup[] ecBlockArray = ecBlocks.getBlockGroups();
    int totalBlocks = 0;
    for (Interleaving.BlockGroup ecBlock : ecBlockArray) {
      totalBlocks += ecBlock.getCount();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    DataBlock[] result = new DataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (Interleaving.BlockGroup ecBlock : ecBlockArray) {
      for (int i = 0; i < ecBlock.getCount(); i++) {
        int numDataCodewords = ecBlock.getDataCodewords();
        int numBlockCodewords = ecBlocks.getErrorCorrectionCodewords() + numDataCodewords;
        result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // All blocks get every data codeword but the last one in this first pass
    int longerBlocksNumDataCodewords = result[0].data.length - ecBlocks.getErrorCorrectionCodewords();
    int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
    int rawCodewordsOffset = 0;
    // Codewords are dealt round-robin: the k-th goes to block k % numResultBlocks at index k /
    // numResultBlocks.
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].data[i] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Version 24 only fills the last data codeword of its first eight blocks
    boolean specialVersion = interleaving.getVersionNumber() == 24;
    int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
    for (int j = 0; j < numLongerBlocks; j++) {
      result[j].data[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
    }

    // Now add in error correction blocks
    int max = result[0].data.length;
    for (int i = longerBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // For version 24 this pass starts at block 8 and wraps; with ten blocks, j = 0, 1, 2 map
        // to blocks 8, 9, 0. Blocks past 7 hold one fewer data codeword, so their error correction
        // sits one index earlier.
        int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        result[jOffset].data[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // A short input already fails with an ArrayIndexOutOfBoundsException above; only surplus
    // codewords reach this check.
    if (rawCodewordsOffset != rawCodewords.length) {
      Assertions.fail();
      return null;
    }

    return result;
  }

  public byte[] getData() {
    return data;
  }

  public int getDataCount() {
    return dataCount;
  }
}
