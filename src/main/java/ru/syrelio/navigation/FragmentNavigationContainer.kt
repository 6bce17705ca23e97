package ru.syrelio.navigation

import unnamed.BaseFragment
import unnamed.PendingActionQueue

/**
 * Connects the queue to the fragment while the fragment is resumed (FragmentNavigationContainerKt$attach$1),
 * so queued navigation runs only against a resumed screen.
 */
fun PendingActionQueue.attach(fragment: BaseFragment) {
    fragment.lifecycle.addObserver(`FragmentNavigationContainerKt$attach$1`(this, fragment))
}
