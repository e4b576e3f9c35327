// Stand-in for a shrunk SDK hasher over a MessageDigest.
package hashing

import java.security.MessageDigest

class DigestHasher(@JvmField val digest: MessageDigest)
