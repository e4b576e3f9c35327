// Stand-in for Google Datatransport's monotonic clock (UptimeClock, not served) that the backend
// config's provider makes; nothing reads it here.
package transport.backend

class UptimeClock
