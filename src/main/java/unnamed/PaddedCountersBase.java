package unnamed;

/** The base that PaddedCounters pads; its callers read no member. */
public class PaddedCountersBase {
}
