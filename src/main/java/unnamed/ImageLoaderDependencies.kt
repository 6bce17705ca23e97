package unnamed

/**
 * What the Glide module takes from the application: the app component's HTTP client, through
 * which images load.
 */
typealias ImageLoaderDependencies = AppComponent
