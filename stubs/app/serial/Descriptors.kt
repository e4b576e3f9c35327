// Stand-ins for kotlinx.serialization's descriptor names FileUtil.capturedClass uses: the
// descriptor type, the contextual descriptor (with its class) and the nullable wrapper (with the
// original), over the stand-in descriptor interface I9.g_2.
package app.serial

import reflection.KotlinClass

typealias SerialDescriptor = I9.g_2

abstract class ContextualDescriptor(@JvmField val typeClass: KotlinClass) : SerialDescriptor
