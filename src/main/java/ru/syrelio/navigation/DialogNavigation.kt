package ru.syrelio.navigation

import androidx.fragment.app.DialogFragment
import unnamed.Navigator

/** Connects a sheet's navigator to the sheet while it is resumed (the call form of OrderSettingsFragment). */
fun attach(navigator: Navigator, fragment: DialogFragment) = navigator.attach(fragment)
