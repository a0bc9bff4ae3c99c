package unnamed;

/** ServiceVariant's base; it holds nothing, as ServiceVariant uses none of its members. */
public class SetOps {
}
