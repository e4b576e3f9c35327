// Stand-in for the Facebook SDK's instrument report (shrunk; the SDK is not served): key is the name of the
// file the report is kept in.
package app.records

class ReportRecord(@JvmField val key: String)
