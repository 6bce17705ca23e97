package unnamed

internal class ProfilePhotoMapper(val feature: ProfileEditModel) : (Unit) -> Observable<ProfileEditModel.Action> {

    override fun invoke(p1: Unit): Observable<ProfileEditModel.Action> {
        val completables = ArrayList<CompletableTask>()
        // Avatar work runs only while loading is set. With an avatarId it downloads that image;
        // otherwise it takes the suspend path with null arguments.
        if (feature.currentState().loading) {
            val completable = if (feature.currentState().avatarId != null) {
                val avatarId = requireNotNull(feature.currentState().avatarId)
                val session = feature.session
                SubscribeWrapper(MappedSingle(session.downloadImage.load(avatarId, CloudImageSize.PROFILE_PICTURE), DownloadedImageHandler(session)))
            } else {
                val session = feature.session
                SubscribeWrapper(ChainedSingle(CoroutineSingles.fromSuspend(session.dispatcher, AvatarErrorHandler(session, null)), AvatarResultHandler(session, null, null)))
            }
            completables.add(completable)
        }
        if (feature.currentState().nameChanged) {
            val session = feature.session
            val name = feature.currentState().name
            completables.add(SubscribeWrapper(ProfileUpdateSubscriber(CoroutineSingles.fromSuspend(session.dispatcher, ProfileUpdateMapper(session, name)), ProfileUpdateHandler(session, name))))
        }
        // With nothing to do the merge is empty, so Result follows Progress at once.
        val sources = completables.toTypedArray()
        val result = ProfileEditModel.Action.Result(SideEffectResult.Success(Unit))
        // Progress comes first, then Result once every task completes. Errors become an action
        // through ErrorToAction instead of ending the stream.
        return Streams.startWith(
            Streams.onErrorReturn(MergedCompletable(listOf(*sources)).andThen(JustObservable(result)), ErrorToAction),
            ProfileEditModel.Action.Progress
        )
    }
}
