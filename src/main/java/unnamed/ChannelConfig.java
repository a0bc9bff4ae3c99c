package unnamed;

/** The channel settings that PlatformInfo.setLegacyValue and ServiceChannel name; their callers read no member. */
public interface ChannelConfig {
}
