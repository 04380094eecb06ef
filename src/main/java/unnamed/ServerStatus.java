package unnamed;

/** The status code the app's server last answered with (404, 405 and 406 mean no privacy update). */
public final class ServerStatus {
    public static int statusCode;
}
