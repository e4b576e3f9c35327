// Stand-in for Firebase Performance's TraceMetric.Builder proto builder (perfproto.TraceMessageBuilder in
// this tree): builds the trace.
package perfproto;

public final class TraceMessageBuilder {
    public Object build() {
        return new TraceMessage();
    }
}
