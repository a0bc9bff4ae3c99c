package unnamed;

/** A lexer token that keeps its position; DollarToken adds the '$' character. */
public class Token {
    public final int position;

    public Token(int position) {
        this.position = position;
    }
}
