package unnamed;

/** FinalBaseSample's base; it holds nothing, as FinalBaseSample uses none of its members. */
public class BaseSample {
}
