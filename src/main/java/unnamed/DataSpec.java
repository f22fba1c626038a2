package unnamed;

/**
 * What a {@link DataSource} opens.
 */
public final class DataSpec {
}
