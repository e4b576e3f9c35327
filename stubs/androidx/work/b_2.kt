// WorkManager's Configuration (served) under its shrunk name.
package androidx.work

typealias b_2 = Configuration
