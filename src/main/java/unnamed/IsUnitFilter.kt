/*
 * Item filter matching only Unit values, such as the add-card row.
 */
package unnamed

object IsUnitFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 is Unit
}
