// Stand-in for Firebase transport's Priority (not served).
package levels

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
