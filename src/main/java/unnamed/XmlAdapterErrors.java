/*
 * Always throws a RuntimeException naming the adapter class expected for type, keeping the cause.
 */
package unnamed;

public final class XmlAdapterErrors {
    public static void missingAdapter(Object type, Throwable cause) {
        throw new RuntimeException("No IXmlAdapter for class " + type + " found. Expected name of the xml adapter is " + type + "$$XmlAdapter", cause);
    }


}
