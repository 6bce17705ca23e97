package unnamed;

import java.net.URI;

/**
 * A provider for {@link DnsNameResolver}.
 *
 * <p>It resolves a target URI whose scheme is {@code "dns"}. The <em>path</em> of the target URI,
 * excluding its leading slash ({@code '/'}), is passed to the resolver as the name to resolve.
 */
public abstract class DnsSchemeProvider extends NameResolverProvider {

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getDefaultScheme() {
        return "dns";
    }

    @Override
    public NameResolver newNameResolver(URI targetUri, NameResolver.Args args) {
        // Any other scheme returns null, leaving the target to other providers.
        if ("dns".equals(targetUri.getScheme())) {
            String targetPath = targetUri.getPath();
            Preconditions.checkNotNull(targetPath, "targetPath");
            Preconditions.checkArgument(
                    targetPath.startsWith("/"),
                    "the path component (%s) of the target (%s) must start with '/'",
                    targetPath,
                    targetUri);
            String name = targetPath.substring(1);
            Object resolverConfig = DnsNameResolver.config;
            targetUri.getAuthority();
            ClassLoader classLoader = this.getClass().getClassLoader();
            // Running on Android if the Application class can be loaded.
            boolean isAndroid = false;
            // Passing false loads the class without initialising it. Any failure leaves isAndroid
            // false.
            try {
                Class.forName("android.app.Application", false, classLoader);
                isAndroid = true;
            } catch (Exception e) {
            }
            return new DnsNameResolver(
                    name,
                    args,
                    GrpcUtil.DEFAULT_EXECUTOR_POOL,
                    new ProxyDetector(),
                    isAndroid,
                    DnsNameResolverProvider.grpclbEnabled);
        }
        return null;
    }

}
