package unnamed

/** The map screen under a child screen's "my location" button: the button was clicked. */
interface OnMyLocationClickListener {
    fun onMyLocationClick()
}
