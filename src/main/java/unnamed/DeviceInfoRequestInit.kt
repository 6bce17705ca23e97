/*
 * Fills an HTTP request builder with a POST to the "init" API endpoint, whose JSON body describes
 * the app, the device and cached data hashes. invoke sets the URL first. It then derives a locale
 * tag from the analytics language, a device id from build properties, the Android ID and a set of
 * emulator flags. Finally it reads stored hash strings from several components' preferences. The
 * container supplies the analytics, the preference stores and the JSON serializer, so each must be
 * ready before invoke runs.
 */
package unnamed

import android.os.Build
import android.provider.Settings
import ru.syrelio.core.app.TaxiApplication
import java.io.File
import java.io.FileReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

internal class DeviceInfoRequestInit(
    private val container: AppComponents
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    /**
     * The argument is cast unchecked, so a value of any other type fails with ClassCastException
     * before the URL is set.
     */
    override fun invoke(p1: Any?): UnitValue {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url(buildApiUrl("init"))

        // The language enum's ordinal picks one of three fixed locales; any other ordinal throws
        // NoWhenBranchMatchedException.
        val locale = LocaleFormatter.toTag(when (container.analytics.language2.ordinal) {
            0 -> LocaleFormatter.firstRegionLocale
            1 -> LocaleFormatter.secondRegionLocale
            2 -> LocaleFormatter.thirdRegionLocale
            else -> throw NoWhenBranchMatchedException()
        })

        // Each step appends only the last decimal digit of a property's length, so the string
        // reflects lengths and not contents. For example, a BOARD of "msm8998" (7 chars) adds 7.
        // Before Lollipop the ABI comes from CPU_ABI; otherwise it comes from the first supported
        // ABI, or an empty string if there is none.
        val buildLengths = StringBuilder("35")
            .append(Build.BOARD.length % 10)
            .append(Build.BRAND.length % 10)
            .append((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                Build.SUPPORTED_ABIS.firstOrNull().orEmpty() else Build.CPU_ABI
                ).length % 10)
            .append(Build.DEVICE.length % 10)
            .append(Build.MANUFACTURER.length % 10)
            .append(Build.MODEL.length % 10)
            .append(Build.PRODUCT.length % 10)
            .toString()
        // SERIAL is read reflectively. A null value or any failure yields the fixed text "Random",
        // so all such devices share the serial half of the id.
        val serial = try {
            Build::class.java.getField("SERIAL")[null]?.toString() ?: "Random"
        } catch (ignore: Throwable) {
            "Random"
        }
        // Both halves are String hash codes, so the same build properties and serial always
        // produce the same UUID.
        val deviceId = UUID(buildLengths.hashCode().toLong(), serial.hashCode().toLong()).toString()
        // If reading ANDROID_ID fails for any reason, the value is null and is passed on as is.
        val androidId = try {
            Settings.Secure.getString(TaxiApplication.getAppContext().contentResolver,
                Settings.Secure.ANDROID_ID)
        } catch (ignore: Throwable) {
            null
        }
        val device = Build.DEVICE
        val model = Build.MODEL
        val hardware = Build.HARDWARE
        val fingerprint = Build.FINGERPRINT
        val product = Build.PRODUCT
        // Emulator heuristics based on build properties
        val isEmulatorBuild = if (device.contains("generic") || fingerprint.contains("generic") ||
            model.contains("google_sdk") || model.contains("Emulator") ||
            model.contains("Android SDK built for x86")) true
        else if (Build.BOARD == "QC_Reference_Phone") true
        else if (Build.MANUFACTURER.contains("Genymotion")) true
        else if (Build.HOST.startsWith("Build")) true
        else if (Build.BRAND.startsWith("generic")) true
        else if (device.startsWith("generic")) true
        else if (hardware.contains("goldfish")) true
        else if (hardware.contains("ranchu")) true
        else if (product.contains("sdk_google")) true
        else if (product.contains("google_sdk")) true
        else if (product.contains("full_x86")) true
        else if (product.contains("sdk")) true
        else if (product.contains("sdk_x86")) true
        else if (product.contains("vbox86p")) true
        else if (product.contains("emulator")) true
        else product.contains("simulator")
        // Each check reads a system property through getSystemProperty. The flag is true as soon
        // as any one matches, for example ro.kernel.qemu equal to "1".
        val hasEmulatorProperties = TaxiApplication.getAppContext().let { context ->
            getSystemProperty(context, "ro.hardware") == "goldfish" ||
            getSystemProperty(context, "ro.hardware") == "ranchu" ||
            getSystemProperty(context, "ro.product.device") == "generic" ||
            getSystemProperty(context, "ro.kernel.qemu") == "1" ||
            getSystemProperty(context, "ro.secure") == "0"
        }
        // Reads /proc/cpuinfo line by line and stops at the first line containing "Goldfish"; if
        // the file cannot be read, the flag is false.
        val hasGoldfishCpu = try {
            FileReader("/proc/cpuinfo").buffered().use { reader ->
                reader.lineSequence().any { line -> line.contains("Goldfish") }
            }
        } catch (error: Exception) {
            false
        }
        // True when any network interface is named eth0; a failure while listing the interfaces
        // yields false.
        val hasEth0 = try {
            Collections.list(NetworkInterface.getNetworkInterfaces()).any { network ->
                network.name == "eth0"
            }
        } catch (error: Throwable) {
            false
        }
        // These three checks only test whether each path exists.
        val hasGoldfishInit = File("/init.goldfish.rc").exists()
        val hasQemuTrace = File("/sys/qemu_trace").exists()
        val hasQemud = File("/system/bin/qemud").exists()
        // Reads ro.build.type reflectively through android.os.SystemProperties. If that fails, the
        // value becomes an empty string, which is not "user", so the flag is then true.
        val isNotUserBuild = "user" != try {
            val context = TaxiApplication.getAppContext().applicationContext
            val classLoader = context.classLoader
            val systemProperties = classLoader.loadClass("android.os.SystemProperties")
            val getter = systemProperties.getMethod("get", String::class.java)

            getter.invoke(systemProperties, "ro.build.type") as String
        } catch (error: Exception) {
            ""
        }
        // The flags are positional Booleans, so their order here decides which field each value
        // fills.
        val deviceInfo = AppInfoRequest.DeviceInfo(
            deviceId, androidId, isEmulatorBuild, hasEmulatorProperties, hasGoldfishCpu,
            hasEth0, hasGoldfishInit, hasQemuTrace, hasQemud, isNotUserBuild
        )

        // Each hash is read with a null default, so a key that was never stored is sent as null.
        val request = AppInfoRequest(
            "4.3.15",
            "android",
            locale,
            deviceInfo,
            container.userRepository.preferences.getString("PROFILE_HASH", null),
            container.locationProvider.prefs.getString("PROJECTS_HASH", null),
            container.orderService.prefs.getString("CLIENT_CANCEL_REASONS_HASH", null),
            container.orderService.prefs.getString("DRIVER_CANCEL_REASONS_HASH", null),
            container.networkClient.prefs.getString("OVERLAY_HASH", null),
            container.pageAdapter.preferences.getString("RATE_HASH", null),
            container.pageAdapter.preferences.getString("CLIENT_RATE_HASH", null)
        )

        // Serialises with the explicit type from AppInfoRequestType, then encodes to UTF-8 so that
        // the length passed to RequestBody is the byte count.
        val json = container.resourceProvider.toJson(request, AppInfoRequestType().type).toByteArray(Charsets.UTF_8)
        builder.post(RequestBody(json, JsonBodyParser.JSON_MEDIA_TYPE, json.size, 0))
        return UnitValue.INSTANCE
    }
}
