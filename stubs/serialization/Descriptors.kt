// Facade: kotlinx.serialization's descriptor builder under the names LazyProvider (kind 5, an object
// serializer's descriptor) gives it: Descriptor = SerialDescriptor, ObjectKind = StructureKind.OBJECT,
// Descriptors.build = buildSerialDescriptor, handed on to the real library.
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

typealias Descriptor = SerialDescriptor

typealias ObjectKind = StructureKind.OBJECT

object Descriptors {
    /** buildSerialDescriptor(serialName, kind, typeParameters, builder). */
    @OptIn(InternalSerializationApi::class)
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: ClassSerialDescriptorBuilder.() -> Unit
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
}
