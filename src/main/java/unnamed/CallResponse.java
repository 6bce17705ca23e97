package unnamed;

/**
 * Response of a call.
 *
 * @param <RespT> Response message type
 */
public interface CallResponse<RespT> {
}
