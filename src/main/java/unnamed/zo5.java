package unnamed;

/** The annotation on ValueHolderFactory.create; no caller reads it. */
public @interface zo5 {
}
