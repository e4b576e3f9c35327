// Stand-in for Firebase Crashlytics' Settings (not served).
package settings

class AppSettings
