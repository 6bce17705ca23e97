package unnamed

/** Told by SnapPositionListener when the snapped item of a list changes (NO_POSITION when none). */
interface OnSnapPositionChangeListener {
    fun onPositionChanged(position: Int)
}
