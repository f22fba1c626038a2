package unnamed;

/**
 * Handed on by {@link SectionPayloadReader} to its {@link SectionReader}.
 */
public final class TrackIdGenerator {
}
