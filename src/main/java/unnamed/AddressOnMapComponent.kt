package unnamed

/**
 * What the map-point picker (AddressOnMapFragment) takes from the screen that opened it, found with
 * findDependency: the input that receives the address picked on the map. The address input's
 * component (ClientComponentImpl) answers it.
 */
interface AddressOnMapComponent {
    fun selectedAddress(): ResultCallback7<ItemType>
}
