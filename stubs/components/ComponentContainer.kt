// Stand-in for Firebase's ComponentContainer (not served); the app only passes it on.
package components

interface ComponentContainer
