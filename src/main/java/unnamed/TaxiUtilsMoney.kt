@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

/** An amount as shown (its Java call form: TaxiUtils.toMinorUnits(amount, project)). */
fun toMinorUnits(amount: Float, project: Project): Int = amount.toMinorUnits(project)

/** An amount in minor units as shown (its Java call form: TaxiUtils.toDisplayAmount(amount, project)). */
fun toDisplayAmount(amount: Int, project: Project): Float = amount.toDisplayAmount(project)
