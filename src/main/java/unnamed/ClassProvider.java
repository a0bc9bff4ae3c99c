package unnamed;

public interface ClassProvider {
    ClassInfo2 getClassInfo();

    TypeInfo2 getTypeInfo();

    ClassInfo2 loadClassInfo() throws ClassNotFoundException;
}
