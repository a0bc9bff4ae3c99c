package unnamed;

/** The base type ValueHolderFactory extends; no caller uses a member of it. */
public interface BaseContainer {
}
