package unnamed

/**
 * The card screen's counter dot: when it is attached it shows whether its card is the snapped
 * one (activated).
 */
class WaitItemAttach(private val holder: ItemViewHolder<Checked<CardItem>>) : Function0<UnitValue> {
    override fun invoke(): Any {
        holder.itemView.isActivated = holder.getItem().checked
        return UnitValue.INSTANCE
    }
}
