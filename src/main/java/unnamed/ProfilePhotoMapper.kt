package unnamed

import java.util.concurrent.Callable

internal class ProfilePhotoMapper(val feature: ProfileEditModel) : Function1<Any?, SubscribableSource<ProfileEditModel.Action>> {

    override fun invoke(p1: Any?): SubscribableSource<ProfileEditModel.Action> {
        val completables = ArrayList<Callable<UnitValue>>()
        val state = ProfileEditModel.stateOf(feature)
        // Avatar work runs only for a changed avatar. A picked file is uploaded and becomes the
        // profile's photo; without one the photo is removed.
        if (state.avatarChanged) {
            val completable = if (state.avatarPath != null) {
                val avatarPath = requireNotNull(state.avatarPath)
                val session = feature.session
                Callable { ProfileEditRequest.save(session, null, avatarPath, false) }
            } else {
                val session = feature.session
                Callable { ProfileEditRequest.save(session, null, null, true) }
            }
            completables.add(completable)
        }
        if (state.nameChanged) {
            val session = feature.session
            val name = state.name
            completables.add(Callable { ProfileEditRequest.save(session, name, null, false) })
        }
        // With nothing to do the tasks are none, so Result follows Progress at once.
        val sources = completables.toTypedArray()
        val result: ProfileEditModel.Action = ProfileEditModel.Action.ResultReceived(Outcome.Success<Throwable, kotlin.Unit>(kotlin.Unit))
        // Progress comes first, then Result once every task completes (in order, on the io pool).
        // Errors become an action through ErrorToAction instead of ending the stream.
        val work = ObservableSubscribeOn(CallableSource { sources.forEach { it.call() }; result }, SchedulerProvider.io())
        return Streams.startWith(
            Streams.onErrorReturn(work, ErrorToAction),
            ProfileEditModel.Action.Dismissed.INSTANCE as ProfileEditModel.Action
        )
    }
}

/** A failed save of the profile editor as its ResultReceived action. */
internal object ErrorToAction : Function1<Throwable, ProfileEditModel.Action> {
    override fun invoke(p1: Any?): ProfileEditModel.Action =
        ProfileEditModel.Action.ResultReceived(Outcome.Failure<Throwable, kotlin.Unit>(p1 as Throwable))
}
