// Stand-in for the shrunk feature type of androidx.webkit's internals (ConditionallySupportedFeature).
package T0

interface l_2
