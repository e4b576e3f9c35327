// Stand-in for a shrunk SDK interface that the merged holder is typed as; no member of it is called.
package source

interface DelegatingInterface
