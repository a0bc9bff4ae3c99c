/* Generated record of LiveKit's Rust-core bindings, written from ScalarPairConverter: the values it reads and writes, in wire order. */
package unnamed;

public final class ScalarPair {
    private final String first;
    private final String second;

    public ScalarPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}

