// Stand-in for the gauge data that Firebase Performance's GaugeManager flushes for a session (not served).
package proto;

public class GaugeData {
}
