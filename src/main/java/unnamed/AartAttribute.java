package unnamed;

/**
 * Only fixes the attribute name passed to AttributeBase as "aART".
 */
public class AartAttribute extends AttributeBase {
    public AartAttribute() {
        super("aART");
    }
}
