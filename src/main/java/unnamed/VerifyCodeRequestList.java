/*
 * A concrete list of VerifyCodeRequest items that adds nothing to ItemListBase's behaviour.
 */
package unnamed;

public final class VerifyCodeRequestList
        extends ItemListBase<VerifyCodeRequest> {

}
