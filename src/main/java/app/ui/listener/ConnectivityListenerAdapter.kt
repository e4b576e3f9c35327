package app.ui.listener

/** The connectivity receiver's listener as its monitor holds it: the receiver it reports to. */
class ConnectivityListenerAdapter(val receiver: GalbeRioPreviewHandler)
