package ellatia.http;

/**
 * Parser of device content fetched over HTTP. DeviceControlTask creates one for a remote login
 * and reads nothing from it, so it has no members.
 */
public class HttpParser {
}
