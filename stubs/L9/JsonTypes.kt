// Stand-ins for the shrunk kotlinx.serialization.json names MultiActionLambda type 3 and
// DispatchLambda times 9 use: c_2 = Json (a = its configuration), w_2 = the JsonNames annotation.
package L9

class c_2(@JvmField val a: Any?)

@Target(AnnotationTarget.PROPERTY)
annotation class w_2(val names: Array<String>)
