package unnamed;

import java.util.ArrayList;

public class InstanceRegistry {
    /**
     * Created on first use. Instances are only ever added, never removed here.
     */
    public static ArrayList<InstanceRegistry> instances;

    public Object value;

    /**
     * Creates a new instance and keeps it in the shared list.
     */
    public static synchronized InstanceRegistry create() {
        // Lazy creation and add both happen under the class lock.
        if (InstanceRegistry.instances == null) InstanceRegistry.instances = new ArrayList<>();
        InstanceRegistry instance = new InstanceRegistry();
        InstanceRegistry.instances.add(instance);
        return instance;
    }
}
