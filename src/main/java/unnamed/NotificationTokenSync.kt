package unnamed

/**
 * Sends the push token to the backend (settings/update); once it is accepted the token counts as
 * synchronized (NOTIFICATION_TOKEN_SYNCHRONIZED, which NotificationService clears when Firebase
 * gives a new token), so the splash doesn't send it again. A refused answer is the error.
 */
class NotificationTokenSync(private val components: AppComponents) : (String) -> CompletableSource {
    /** The user's store, whose preferences keep the flag (NotificationTokenSyncAction sets it). */
    @JvmField
    val repository: ProfileStore = components.userRepository

    override fun invoke(token: String): CompletableSource =
        DoOnCompleteCompletable(
            CompletableAdapter(
                MappedSingle<HttpResponse, UnitValue>(
                    components.mapFactory.toDataFlow(PushTokenRequest(components.resourceProvider, token)),
                    Function1<HttpResponse, UnitValue> { response ->
                        if (!(response as HttpResponse).isSuccessful) throw AuthException(response)
                        UnitValue.INSTANCE
                    }
                )
            ),
            NotificationTokenSyncAction(this)
        )
}
