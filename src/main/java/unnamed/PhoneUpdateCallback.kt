package unnamed

/**
 * Reads the phone_change/confirm reply: 200 makes the confirmed phone the profile's (stored) phone; 409 says
 * the phone belongs to another account; 403 refuses the code with the wait its details name (as
 * PhoneSaveCallback reads the Sberbank phone's); any other status is refused with the reply.
 */
class PhoneUpdateCallback(
    @JvmField val store: ProfileStore,
    @JvmField val phone: String
) : Function1<HttpResponse, UnitValue> {

    override fun invoke(p1: Any?): Any {
        val response = p1 as HttpResponse
        if (response.statusCode == 409) throw PhoneInUseException()
        if (response.statusCode == 403) {
            val details = JsonBodyParser.parseBody(store.serializer, response, LogoutRequest(), false)
            throw ServerAuthException(Duration.fromSeconds(details.details))
        }
        if (response.statusCode != 200) throw AuthException(response)
        // Stored as saveProfile stores it, so the profile read back from the settings has it too.
        store.preferences.edit().putString("PHONE", PhoneFormatter.format(PhoneFormatter.INSTANCE, phone, null, null, 6)).apply()
        val state = store.profileState
        val profile = state.value
        if (profile != null) {
            // Mask 8189 keeps every field but the phone (bit 2).
            state.value = UserProfile.`copy$default`(
                profile, 0, AppConfig.stripNonDigits(store, phone), null, false, null, null, null,
                null, null, 0, null, null, 0.0f, 8189
            )
        }
        return UnitValue.INSTANCE
    }
}
