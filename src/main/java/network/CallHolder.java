package network;

import retrofit2.Call;

/** Gives ApiClient's call fields the raw type Call, so that a call of any response type fits. */
@SuppressWarnings("rawtypes")
final class CallHolder {
    private CallHolder() {}

    static Call none() {
        return null;
    }
}
