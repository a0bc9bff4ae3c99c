package unnamed;

public class ServiceBase extends AttributeBase {
    public ServiceBase() {
        // Every instance passes this same fixed name to the base constructor.
        super("tvnn");
    }
}
