/*
 * Immutable glyph description: the character, font family, style, size, width and the shape groups
 * that draw it. hashCode reuses the static hash with style passed before family. Callers building
 * a matching lookup key must use the same argument order.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class FontCharacter {
    public final char character;
    public final String fontFamily;
    public final double size;
    public final List<ShapeGroup> shapes;
    public final String style;
    public final double width;

    public FontCharacter(List<ShapeGroup> list, char c, double d, double d2, String string, String string2) {
        this.shapes = list;
        this.character = c;
        this.width = d;
        this.size = d2;
        this.fontFamily = string;
        this.style = string2;
    }

    public static int hash(char c, String string, String string2) {
        // Example: for 'A' (65), this is (65*31 + first.hashCode())*31 + second.hashCode(). A null
        // string throws NullPointerException.
        return (c * 31 + string.hashCode()) * 31 + string2.hashCode();
    }

    public List<ShapeGroup> getShapes() {
        return this.shapes;
    }

    public double getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        return FontCharacter.hash(this.character, this.style, this.fontFamily);
    }
}
