// Stand-in for a config value a Dagger provider hands out (not served).
package config

class ConfigResource
