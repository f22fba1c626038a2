/*
 * Checks that a second SingletonHolder built with its constructor equals INSTANCE, has the same
 * hash code, and resolves to INSTANCE itself through readResolve.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SingletonHolderTest {

    @Test
    @SuppressWarnings("deprecation")
    public void allInstancesAreEqualAndResolveToTheOne() {
        SingletonHolder other = new SingletonHolder();
        assertEquals(SingletonHolder.INSTANCE, other);
        assertEquals(SingletonHolder.INSTANCE.hashCode(), other.hashCode());
        assertSame(SingletonHolder.INSTANCE, other.readResolve());
    }
}
