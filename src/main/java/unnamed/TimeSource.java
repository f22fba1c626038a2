/*
 * Supplies a position in microseconds, and a listener receiving a kind and two long values.
 */
package unnamed;

public interface TimeSource {

  long getPositionUs();

  interface Listener {
    void onUpdate(int kind, long firstValue, long secondValue);
  }

}
