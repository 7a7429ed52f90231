package net.kidoz.sdk;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here): an error with its code and message. */
public class KidozError {
    private final int code;
    private final String message;

    public KidozError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "KidozError " + code + ": " + message;
    }
}
