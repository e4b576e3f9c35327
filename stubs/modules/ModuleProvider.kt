// Stand-in for a Dagger module provider of an SDK component (not served).
package modules

interface ModuleProvider
