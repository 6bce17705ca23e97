package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.StringReader

class OrderRepository(
    val prefs: SharedPreferences,
    val factory: Factory,
    val serializer: dh3
) {
    class CountryListType : ItemListBase<List<CountryDto>>()

    class ProjectListType : ItemListBase<List<RegionInfo>>()

    /**
     * Read once at construction. Missing JSON gives an empty list, and any parse or WKT error is
     * logged and also gives an empty list instead of failing construction.
     */
    var countries: List<Country2> = try {
        val json = prefs.getString("COUNTRIES", null)
        val list = if ((json != null))
            serializer.d(json, CountryListType().type) as List<CountryDto>? else null

        list?.mapCountries() ?: emptyList()
    } catch (e: kotlin.Exception) {
        Logger2.log(e)
        emptyList()
    }

    @kotlin.concurrent.Volatile
    var projects: List<CurrencyUnit> = try {
        val json = prefs.getString("PROJECTS", null)
        val list = if ((json != null))
            serializer.d(json, ProjectListType().type) as List<RegionInfo>? else null

        list?.let { mapProjects(it) } ?: emptyList()
    } catch (e: kotlin.Exception) {
        Logger2.log(e)
        emptyList()
    }

    fun List<CountryDto>.mapCountries(): List<Country2> {
        return map {
            it.toCountry()
        }
    }

    fun CountryDto.toCountry(): Country2 {
        val id = countryId
        val name = localName
        val nameEn = englishName
        val iso3166 = code
        val languageTag = languageTag
        val phonePrefix = phonePrefix
        val flagUrl = flagUrl
        val currencyIso = currencyCode
        val location = centerLocation
        val geometryFactory = GeometryDefaults.factory
        val wktReader = gg4()
        val reader = StringReader(location)
        val geometry = try {
            wktReader.h(reader)
        } finally {
            reader.close()
        }
        // Any geometry other than zf4 throws ClassCastException here.
        val point = geometry as zf4
        // The point's x is the longitude and its y the latitude
        val route = Route(point.y().b, point.y().a)
        return Country2(
            id = id,
            name = name,
            nameEn = nameEn,
            iso3166 = iso3166,
            languageTag = languageTag,
            phonePrefix = phonePrefix,
            flagUrl = flagUrl,
            currencyIso = currencyIso,
            camera = route
        )
    }

    fun mapProjects(value: List<RegionInfo>): List<CurrencyUnit> {
        return value.map { region ->
            with(region) {
                val settings = config.settings
                val searchTimeRange = Range(
                    DriverSearchTime.of(settings.preorderMinTime + 300L),
                    DriverSearchTime.of(settings.preorderMaxTime)
                )
                // Zero or negative timeouts fall back to 15.
                val searchTimeout = if (config.driverSearchTimeout > 0)
                    DriverSearchTime.of(config.driverSearchTimeout.toLong())
                else
                    DriverSearchTime.of(15)

                val cityId = cityId
                // Unknown activity codes, including 0, map to INACTIVE.
                val status2 = when (active) {
                    1 -> CurrencyUnit.ProjectStatus.ONLY_DRIVERS_REGISTRATION
                    2 -> CurrencyUnit.ProjectStatus.ONLY_CLIENT_ORDERS
                    3 -> CurrencyUnit.ProjectStatus.FULL_ACTIVE
                    else -> CurrencyUnit.ProjectStatus.INACTIVE
                }
                // Null when no loaded country has this language tag. Later saveCountries calls do
                // not update projects already mapped.
                val city = countries.firstOrNull {
                    it.languageTag == defaultLanguage
                }
                val district = district
                val region = region
                val name = town
                val iso3116 = countryCode
                val sign = currencySymbol
                val currencyIso = currencyIso
                val biddingStep = biddingStep
                val changeStep = changeStep
                val bonusStep = bonusStep
                val stateNumberPattern = stateNumberMask
                val isYandexMapRequired = isNeedDiv
                val route = Route(latitude, longitude)
                val isForceClientGeolocation = isForceClientGeolocation
                // Unknown codes are dropped and duplicates collapse, for attributes, vehicle types
                // and payment types alike.
                val attributes = config.attributes.mapNotNull { key ->
                    Attribute.BY_CODE[key]
                }.toSet()
                val vehicleTypes = config.vehicleTypes.mapNotNull { key ->
                    VehicleType.fromCode(key)
                }.toSet()
                val paymentTypes = config.paymentTypes.mapNotNull { value ->
                    when (value) {
                        1 -> PaymentType.CASH
                        2 -> PaymentType.CARD
                        3 -> PaymentType.CONTRACT
                        4 -> PaymentType.APPLE_PAY
                        6 -> PaymentType.GOOGLE_PAY
                        13 -> PaymentType.SBERBANK
                        else -> null
                    }
                }.toSet()

                val d = settings.driverFreeWaiting
                val discount = DiscountSettings(
                    settings.enabled,
                    settings.count,
                    settings.percents,
                    settings.driverMinOrdersCount,
                    settings.driverMinUniqueClients,
                    settings.driverMaxRublesCount,
                    settings.driverMaxDaysCount,
                    settings.clientMinOrdersCount,
                    settings.clientMaxDaysCount,
                    settings.clientMaxBonusesCount,
                    DriverSearchTime.of(settings.minIntervalBetweenPreorders)
                )

                val preorder = PreorderSettings(
                    settings.preorderEnabled && !searchTimeRange.isReversed,
                    searchTimeRange
                )
                val preorderPeriod = DriverSearchTime.of(settings.preorderPeriod)
                val driverWaitingTime = DriverSearchTime.of(settings.driverWaitingTime)
                val clientWaitingTime = DriverSearchTime.of(settings.clientWaitingTime)

                val bookedOrderCanBeAcceptedInAdvance = settings.bookedOrderCanBeAcceptedInAdvance
                val disableOverlayId = defaultOverlayId
                val settingsMaxAttempts = settings.maxAttempts
                val defaultLanguage = this.defaultLanguage

                val project = ProjectSettings(
                    attributes,
                    vehicleTypes,
                    paymentTypes,
                    d,
                    discount,
                    preorder,
                    preorderPeriod,
                    driverWaitingTime,
                    searchTimeout,
                    clientWaitingTime,
                    bookedOrderCanBeAcceptedInAdvance,
                    disableOverlayId,
                    settingsMaxAttempts,
                    defaultLanguage,
                    config.isFixedPriceEnabled,
                    config.isRoundingEnabled,
                    ProxySettings(
                        config.proxyServer?.let { parseHostPort(it) },
                        config.proxyExcludedHosts.toSet(),
                        config.enableProxy
                    )
                )

                CurrencyUnit(
                    id = cityId,
                    status = status2,
                    currency = city,
                    district = district,
                    region = region,
                    name = name,
                    iso3166 = iso3116,
                    sign = sign,
                    currencyIso = currencyIso,
                    biddingStep = biddingStep,
                    changeStep = changeStep,
                    bonusStep = bonusStep,
                    stateNumberPattern = stateNumberPattern,
                    isYandexMapRequired = isYandexMapRequired,
                    isForceUserGeo = isForceClientGeolocation,
                    camera = route,
                    settings = project
                )
            }
        }
    }

    fun findProject(id: Int): CurrencyUnit? {
        // Linear scan; the first project with a matching id wins, null if none.
        return projects.firstOrNull { it.id == id }
    }

    companion object {
        @JvmStatic
        fun OrderRepository.saveCountries(value: List<CountryDto>) {
            // edit applies asynchronously. The JSON is stored before mapping, so if mapping
            // throws, the new JSON stays saved while countries keeps its old value.
            prefs.edit {
                putString("COUNTRIES", serializer.h(value))
            }
            countries = value.mapCountries()
        }
    }
}
