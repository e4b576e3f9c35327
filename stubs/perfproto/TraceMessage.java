// Stand-in for Firebase Performance's TraceMetric proto (perfproto.TraceMessage in this tree): a trace.
package perfproto;

public final class TraceMessage {
}
