package unnamed

import java.util.concurrent.Callable

internal class ProfilePhotoMapper(val feature: ProfileEditModel) : Function1<Any?, SubscribableSource<ProfileEditModel.Action>> {

    override fun invoke(p1: Any?): SubscribableSource<ProfileEditModel.Action> {
        val completables = ArrayList<SubscribableSource<*>>()
        val state = ProfileEditModel.stateOf(feature)
        // Avatar work runs only for a changed avatar. A picked file is uploaded and its id and url
        // become the profile's photo; without one the photo is removed (null id and url).
        if (state.avatarChanged) {
            val session = feature.session
            val link = LinkCardMapper(session)
            val completable: SubscribableSource<*> = if (state.avatarPath != null) {
                val avatarPath = requireNotNull(state.avatarPath)
                TransformedSource<Pair3<String, String>, Any?>(
                    SingleAsSource(session.networkClient.uploadFile(avatarPath, StorageFileType.AVATAR)),
                    Function1<Any?, Any?> { uploaded -> SingleAsSource<Any?>(link.invoke(Pair((uploaded as Pair3<*, *>).first, uploaded.second)) as Flow<*>) }
                )
            } else {
                SingleAsSource<Any?>(link.invoke(Pair<String?, String?>(null, null)) as Flow<*>)
            }
            completables.add(completable)
        }
        if (state.nameChanged) {
            val session = feature.session
            val name = state.name
            completables.add(CallableSource { saveName(session, name) })
        }
        // With nothing to do the tasks are none, so Result follows Progress at once.
        val result: ProfileEditModel.Action = ProfileEditModel.Action.ResultReceived(Outcome.Success<Throwable, kotlin.Unit>(kotlin.Unit))
        // Progress comes first, then Result once every task completes (one after the other, on the
        // io pool). Errors become an action through ErrorToAction instead of ending the stream.
        var work: SubscribableSource<*> = CallableSource { result }
        for (task in completables.asReversed()) {
            val next = work
            work = TransformedSource<Any?, Any?>(task, Function1<Any?, Any?> { next })
        }
        @Suppress("UNCHECKED_CAST")
        return FlowKt.startWith(
            FlowKt.onErrorReturn(ObservableSubscribeOn(work as SubscribableSource<ProfileEditModel.Action>, SchedulerProvider.io()), ErrorToAction),
            ProfileEditModel.Action.Dismissed.INSTANCE as ProfileEditModel.Action
        )
    }
}

/**
 * Sends a new name (profile/client/update v2), blocking (it runs on the io pool): once the backend
 * took it, the stored profile keeps it and is reloaded. A refused answer throws AuthException.
 */
private fun saveName(store: ProfileStore, name: String): UnitValue {
    val builder = HttpRequest.Builder()
    ProfileUpdateRequest(store, name).invoke(builder)
    val response = store.dispatcher.newCall(builder.build()).execute()
    if (response.code < 200 || response.code > 299) {
        throw AuthException(response)
    }
    store.preferences.edit().putString("NICKNAME", name).apply()
    store.loadProfile(false)
    return UnitValue.INSTANCE
}

/** A failed save of the profile editor as its ResultReceived action. */
internal object ErrorToAction : Function1<Throwable, ProfileEditModel.Action> {
    override fun invoke(p1: Any?): ProfileEditModel.Action =
        ProfileEditModel.Action.ResultReceived(Outcome.Failure<Throwable, kotlin.Unit>(p1 as Throwable))
}
