/*
 * Platform provider whose level depends on whether the Android Application class can be found.
 */
package unnamed;

public final class AndroidPlatformProvider extends PlatformBase {

    @Override
    public TimedBuilder create(String instanceName) {
        return TimedBuilderFactory.forTarget(instanceName);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPlatformLevel() {
        boolean isAwesome = true;
        try {
            // Passing false loads the class without initializing it. Any exception selects level
            // 3; otherwise the level is 8.
            Class.forName("android.app.Application", false, AndroidPlatformProvider.class.getClassLoader());
        } catch (Exception ignored) {
            isAwesome = false;
        }

        if (isAwesome) {
            return 8;
        }
        return 3;
    }
}
