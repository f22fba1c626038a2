/*
 * Every concrete subclass must implement readResolve and return a BaseElement from it.
 */
package unnamed;

public abstract class BaseElement {

    public abstract BaseElement readResolve();
}
