package unnamed

/** The photo source dialog's choice for a cell: key 0 takes a photo with the camera, else the gallery. */
internal class ImagePickerListener(private val fragment: RegistrationFragment, private val cellId: Int) : (Int) -> Unit {
    override fun invoke(key: Int) {
        if (key == 0) fragment.permissionChecker.openCamera(cellId) else fragment.permissionChecker.openGallery(cellId)
    }
}
