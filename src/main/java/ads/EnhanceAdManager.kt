package ads

/**
 * The preview's ad helper as PreviewViewModel holds it; kind says which screen built it (2 the
 * enhance preview).
 */
class EnhanceAdManager(val kind: Int)
