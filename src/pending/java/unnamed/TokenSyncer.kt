package unnamed

/**
 * Sends the push token to the backend (settings/update); once it is accepted the token counts as
 * synchronized (NOTIFICATION_TOKEN_SYNCHRONIZED, which NotificationService clears when Firebase
 * gives a new token), so the splash doesn't send it again. A refused answer is the error.
 */
class TokenSyncer(private val components: AppComponents) : (String) -> CompletableSource {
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
            )
        ) {
            components.userRepository.preferences.edit()
                .putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true)
                .apply()
        }
}
