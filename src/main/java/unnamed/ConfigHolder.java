package unnamed;

/** The helper a ConverterBase writes through: appends its output at a level and returns the text. */
public interface ConfigHolder {
    String writeTo(StringBuilder builder, int level);
}
