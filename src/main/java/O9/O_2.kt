package O9

/** Shrunk name of OkHttp's RequestBody; its Companion is passed to N_2.e. */
class O_2 private constructor() {
    companion object
}
