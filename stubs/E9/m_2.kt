// Stand-in for the shrunk kotlinx.coroutines file class SemaphoreKt, the owner that the createSegment
// function references (SegmentCreator, SegmentFactory) name.
package E9

class m_2
