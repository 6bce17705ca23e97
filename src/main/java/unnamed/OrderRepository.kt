/*
 * Loads countries and projects from JSON stored in SharedPreferences when the repository is built,
 * turning the transfer objects into domain models. Countries are initialized before projects
 * because project mapping looks up a country by language tag; swapping the two declarations would
 * run that lookup before countries is assigned. Any failure while reading, parsing or mapping is
 * logged and leaves the list empty. Saving countries writes the JSON back and replaces the
 * in-memory list; projects are looked up by id with a linear scan.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.StringReader
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Point
import org.locationtech.jts.io.WKTReader

class OrderRepository(
    val prefs: SharedPreferences,
    val factory: HttpCall.Factory,
    val serializer: JsonConverter
) {
    /**
     * Supplies the type object passed to fromJson so the JSON is read as a list of CountryDto.
     */
    class CountryListType : ItemListBase<List<CountryDto>>()

    class ProjectListType : ItemListBase<List<RegionInfo>>()

    @JvmField
    var countries: List<Country2> = try {
        /**
         * A missing key yields null here, which skips parsing and ends in an empty list.
         */
        val json = prefs.getString("COUNTRIES", null)
        val list = if ((json != null))
            serializer.fromJson<List<CountryDto>>(json, CountryListType().type) else null

        list?.mapCountries() ?: emptyList()
    } catch (e: kotlin.Exception) {
        // Catches every exception, including a bad location string or a non-point geometry thrown
        // from toCountry, so one bad entry empties the whole list.
        Analytics.log(e)
        emptyList()
    }

    @JvmField
    @kotlin.jvm.Volatile
    var projects: List<Project> = try {
        val json = prefs.getString("PROJECTS", null)
        val list = if ((json != null))
            serializer.fromJson<List<RegionInfo>>(json, ProjectListType().type) else null

        // mapProjects reads countries, which the initializer above must already have set.
        list?.let { mapProjects(it) } ?: emptyList()
    } catch (e: kotlin.Exception) {
        Analytics.log(e)
        emptyList()
    }

    fun List<CountryDto>.mapCountries(): List<Country2> {
        return map {
            it.toCountry()
        }
    }

    /**
     * Parses centerLocation as WKT, so "POINT (37.6 55.7)" gives a GeoPoint with latitude 55.7 and
     * longitude 37.6.
     */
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
        val geometryFactory = GeometryFactory()
        val wktReader = WKTReader()
        val reader = StringReader(location)
        val geometry = try {
            // Goes through the StringReader; a malformed string throws out of toCountry.
            wktReader.read(reader)
        } finally {
            // The reader is closed whether or not parsing succeeds.
            reader.close()
        }
        // Any geometry other than a Point throws ClassCastException here.
        val point = geometry as Point
        // The point's x is the longitude and its y the latitude
        val route = GeoPoint(point.coordinate.y, point.coordinate.x)
        return Country2(
            id,
            name,
            nameEn,
            iso3166,
            languageTag,
            phonePrefix,
            flagUrl,
            currencyIso,
            route
        )
    }

    fun mapProjects(value: List<RegionInfo>): List<Project> {
        return value.map { region ->
            with(region) {
                val settings = config.order
                // The lower bound is preorderMinTime plus 300 seconds, so a minimum of 600 and a
                // maximum of 3600 give a range of 900 to 3600 seconds.
                val searchTimeRange = Range(
                    org.threeten.bp.Duration.ofSeconds(settings.preorderMinTime + 300L),
                    org.threeten.bp.Duration.ofSeconds(settings.preorderMaxTime)
                )
                // A zero or negative autodistributionTime falls back to 15.
                val searchTimeout = if (config.autodistributionTime > 0)
                    Duration.of(config.autodistributionTime.toLong())
                else
                    Duration.of(15)

                val cityId = cityId
                // Any active code other than 1, 2 or 3 maps to INACTIVE.
                val status2 = when (active) {
                    1 -> Project.ProjectStatus.ONLY_DRIVERS_REGISTRATION
                    2 -> Project.ProjectStatus.ONLY_CLIENT_ORDERS
                    3 -> Project.ProjectStatus.FULL_ACTIVE
                    else -> Project.ProjectStatus.INACTIVE
                }
                // Takes the first country whose languageTag equals the region's defaultLanguage;
                // null when none matches or countries is empty.
                val city = countries.firstOrNull {
                    it.languageTag == defaultLanguage
                }
                val district = district
                val region = this.region
                val name = town
                val iso3116 = countryCode
                val sign = currencySymbol
                val currencyIso = currencyIso
                val biddingStep = biddingStep
                val changeStep = changeStep
                val bonusStep = bonusStep
                val stateNumberPattern = stateNumberMask
                val isYandexMapRequired = isNeedDiv
                val route = GeoPoint(latitude, longitude)
                val isForceClientGeolocation = isForceClientGeolocation
                // Codes missing from BY_CODE are dropped, and toSet removes duplicates.
                val attributes = config.attributes.mapNotNull { key ->
                    Attribute.BY_CODE[key]
                }.toSet()
                val vehicleTypes = config.vehicleTypes.mapNotNull { key ->
                    VehicleType.BY_CODE[key]
                }.toSet()
                // Payment codes map one by one; unlisted codes such as 5 become null and are
                // dropped by mapNotNull.
                val paymentTypes = config.paymentMethods.mapNotNull { value ->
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

                val d = settings.maxStops
                val discount = DiscountSettings(
                    settings.isOrderBonusAvailable,
                    settings.orderBonusPercent,
                    settings.orderBonusAmount,
                    settings.driverBonusOrdersCount,
                    settings.driverBonusUniqueClients,
                    settings.driverBonusCount,
                    settings.driverBonusDaysForOrder,
                    settings.clientBonusOrdersCount,
                    settings.clientBonusDaysForOrder,
                    settings.clientBonusCount,
                    Duration.of(settings.bookedPreorderIntervalBetweenOrders.toLong())
                )

                val preorder = PreorderSettings(
                    settings.isPreorderAvailable && !searchTimeRange.isEmpty(),
                    searchTimeRange
                )
                // Each of these three durations is built from a whole-number setting by the same
                // Duration.of call.
                val preorderPeriod = Duration.of(settings.waitingFree.toLong())
                val driverWaitingTime = Duration.of(settings.waitingCancel.toLong())
                val clientWaitingTime = Duration.of(settings.bookedPreorderConfirmationAllowedTime.toLong())

                val bookedOrderCanBeAcceptedInAdvance = settings.isShowDriverLastname
                val disableOverlayId = defaultOverlayId
                val settingsMaxAttempts = settings.maxBidPercent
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
                    config.isShowClientPromo,
                    config.isShowDriverPromo,
                    ProxySettings(
                        config.proxyUrl?.let { parseHostPort(it) },
                        config.proxyExcludedHosts.toSet(),
                        config.isUseProxy
                    )
                )

                Project(
                    cityId,
                    status2,
                    city,
                    district,
                    region,
                    name,
                    iso3116,
                    sign,
                    currencyIso,
                    biddingStep,
                    changeStep,
                    bonusStep,
                    stateNumberPattern,
                    isYandexMapRequired,
                    isForceClientGeolocation,
                    route,
                    project
                )
            }
        }
    }

    /**
     * Returns the first project with a matching id, or null when none matches or projects is
     * empty.
     */
    fun findProject(id: Int): Project? {
        return projects.firstOrNull { it.id == id }
    }

    companion object {
        @JvmStatic
        fun OrderRepository.saveCountries(value: List<CountryDto>) {
            // The JSON is stored before mapping, so if mapping throws, the new JSON is already
            // saved while countries keeps its old value.
            prefs.edit {
                putString("COUNTRIES", serializer.toJson(value))
            }
            // Only countries is replaced; projects keeps the Country2 values it was mapped with.
            countries = value.mapCountries()
        }
    }
}
