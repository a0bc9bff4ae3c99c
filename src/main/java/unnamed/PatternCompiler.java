package unnamed;

/**
 * Compiles string regular expressions.
 */
@NonnullDefault
public interface PatternCompiler {
    /**
     * Returns a compiled pattern for the given regular expression.
     */
    CompiledPattern compile(String metadataName);
    /**
     * True if this regex engine is available.
     */
    boolean isSupported();
}
