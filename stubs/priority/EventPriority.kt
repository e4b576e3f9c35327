// Stand-in for Firebase transport's Priority (not served).
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
