/*
 * Enumerates GET, POST and DELETE as the request methods a caller can choose.
 */
package unnamed;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
