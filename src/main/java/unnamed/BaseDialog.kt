package unnamed

/** The app's bottom-sheet dialogs (actions, navigators) are Material's BottomSheetDialog. */
typealias BaseDialog = com.google.android.material.bottomsheet.BottomSheetDialog
