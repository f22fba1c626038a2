/*
 * Keeps one shared INSTANCE: readResolve and getInstance return it, and equals and hashCode treat
 * every SingletonHolder as the same value.
 */
package unnamed;

public final class SingletonHolder extends BaseElement {
  public static final SingletonHolder INSTANCE = new SingletonHolder();

  @Override
  public BaseElement readResolve() {
    return getInstance();
  }

  @Deprecated
  public SingletonHolder() {}

  public SingletonHolder getInstance() {
    return INSTANCE;
  }

  @Override
  public int hashCode() {
    return SingletonHolder.class.hashCode();
  }

  @Override
  public boolean equals(Object object) {
    return this == object || object instanceof SingletonHolder;
  }
}
