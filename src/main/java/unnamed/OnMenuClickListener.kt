package unnamed

/** A screen holding the drawer menu's button for its child screens: the button was clicked. */
interface OnMenuClickListener {
    fun onMenuClick()
}
