/*
 * Token subclass holding one character, whose isDollar compares it with 36, the char code of '$'
 * that DOLLAR also holds.
 */
package unnamed;

public final class DollarToken
extends Token {
    public static final char DOLLAR = '$';
    public final char symbol;

    public DollarToken(int n, char c) {
        super(n);
        this.symbol = c;
    }

    public char getSymbol() {
        return this.symbol;
    }

    public boolean isDollar() {
        return this.symbol == 36;
    }
}
