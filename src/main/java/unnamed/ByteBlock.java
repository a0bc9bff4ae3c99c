/*
 * Immutable holder for a key, an IV and a round count; the arrays are kept by the reference passed
 * in, so later edits by the caller show through.
 */
package unnamed;

public final class ByteBlock {
    public final byte[] iv;
    public final byte[] key;
    public final int rounds;

    public final byte[] getIv() {
        return this.iv;
    }

    public final int getRounds() {
        return this.rounds;
    }

    public final byte[] getKey() {
        return this.key;
    }

    public ByteBlock(byte[] key, byte[] iv, final int rounds) {
        super();
        this.key = key;
        this.iv = iv;
        this.rounds = rounds;
    }


}
