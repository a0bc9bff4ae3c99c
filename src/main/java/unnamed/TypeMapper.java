package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TypeMapper {
    /**
     * Maps a header class to its result class. Lookups use the exact runtime class, so subclasses
     * of a mapped class find nothing.
     */
    public static Map<Class<?>, Class<?>> mappings;
    public static boolean initialized;

    static {
        // Runs when the class loads, so initialized is already true before any static method is
        // called.
        initMappings();
    }

    /**
     * Replaces the whole map, so entries added through register are lost if this runs again.
     */
    public static void initMappings() {
        mappings = new HashMap<Class<?>, Class<?>>(34);

        mappings.put(vw3.class, ww3.class);
        mappings.put(n42.class, x42.class);
        mappings.put(b62.class, d62.class);
        mappings.put(zve.class, cwe.class);
        mappings.put(qbf.class, tbf.class);
        mappings.put(s7.class, c8.class);
        mappings.put(t7.class, v7.class);
        mappings.put(y7.class, a8.class);
        mappings.put(daa.class, faa.class);
        mappings.put(z1b.class, b2b.class);
        mappings.put(gxa.class, jxa.class);
        mappings.put(uff.class, wff.class);
        mappings.put(xke.class, ale.class);
        mappings.put(mg.class, og.class);
        mappings.put(zv0.class, bw0.class);
        mappings.put(v9a.class, x9a.class);
        mappings.put(z9a.class, baa.class);
        mappings.put(f40.class, i40.class);
        mappings.put(bh.class, ih.class);
        mappings.put(dh.class, fh.class);
        mappings.put(mra.class, ora.class);
        mappings.put(y62.class, a72.class);
        mappings.put(lp3.class, np3.class);
        mappings.put(vnd.class, xnd.class);
        mappings.put(ks5.class, ms5.class);
        mappings.put(nb9.class, pb9.class);
        mappings.put(mc9.class, oc9.class);
        mappings.put(rh9.class, yh9.class);
        mappings.put(z5a.class, c6a.class);
        mappings.put(qrc.class, src.class);
        mappings.put(fd9.class, hd9.class);
        mappings.put(ntb.class, ptb.class);
        mappings.put(stb.class, utb.class);
        mappings.put(wtb.class, ytb.class);
        mappings.put(gb9.class, ib9.class);
        mappings.put(hoa.class, joa.class);

        initialized = true;
    }

    public static void register(
            Class<? extends phb> header,
            Class<? extends qhb<? extends phb>> header_result
    ) {
        // Overwrites any existing mapping for the same header class.
        mappings.put(header, header_result);
    }

    public static qhb<phb> create(phb header) {
        if (!initialized) {
            initMappings();
        }

        try {
            Class<?> cls = header.getClass();
            // An unmapped header class makes get return null, and newInstance then throws
            // NullPointerException, which is not caught here. The result class needs an accessible
            // no-arg constructor; otherwise the stack trace is printed and null returned.
            qhb<phb> result = (qhb<phb>) mappings.get(cls).newInstance();
            result.g3(header.getName());
            return result;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Class<?> lookup(Class<?> cls) {
        if (!initialized) {
            initMappings();
        }
        return mappings.get(cls);
    }

    /**
     * Values that are already qhb are never transformable. Unlike the other lookups, this skips
     * the initialized check.
     */
    public static boolean isTransformable(phb value) {
        if (value instanceof qhb) {
            return false;
        } else {
            Class<?> key = value.getClass();
            return mappings.get(key) != null;
        }
    }

    public static boolean supports(Class<?> cls) {
        if (!initialized) {
            initMappings();
        }
        return mappings.get(cls) != null;
    }
}
