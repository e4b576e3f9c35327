// Stand-in for Firebase sessions' SessionEvent under the name the shrinker left (not served).
package firebase.sessions

class HandleImageUriCoroutine
