package unnamed

/**
 * The card screen's counter mark: when it is attached it is activated while its card is the
 * snapped one (its buttons follow the same flag, CardCounterUpdater).
 */
class WaitItemAttach(private val holder: ItemViewHolder<Checked<CardItem>>) : Function0<UnitValue> {
    override fun invoke(): Any {
        holder.itemView.isActivated = holder.getItem().checked
        return UnitValue.INSTANCE
    }
}
