package unnamed

/**
 * An address as the backend sends and takes it in order routes: the project it belongs to
 * (project_id, kept here as floor), the address parts, and the coordinates as decimal strings.
 */
data class Address(
    @field:JsonName("project_id") val floor: Int,
    @field:JsonName("item") val item: String? = null,
    @field:JsonName("zone") val zone: String? = null,
    @field:JsonName("district") val district: String? = null,
    @field:JsonName("entrance") val entrance: String? = null,
    @field:JsonName("region") val region: String? = null,
    @field:JsonName("country") val country: String? = null,
    @field:JsonName("house") val house: String? = null,
    @field:JsonName("town") val town: String? = null,
    @field:JsonName("street") val street: String? = null,
    @field:JsonName("lat") val latitude: String? = null,
    @field:JsonName("lon") val longitude: String? = null
)
