// Stand-in for kotlinx.serialization's SerialDescriptorForNullable: original = the wrapped descriptor.
package serialinternal

import app.serial.SerialDescriptor

abstract class NullableDescriptor(@JvmField val original: SerialDescriptor) : SerialDescriptor
