// Stand-in for Firebase Crashlytics' SettingsProvider (not served).
package settings

interface SettingsProvider
