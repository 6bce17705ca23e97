/*
 * Extends ImageRequestBuilder so chained option calls hand back an ImageRequestBuilder2. Most
 * overrides call the parent method and cast its result, which throws ClassCastException if the
 * parent returns an object of another class. A few methods write inherited fields directly
 * instead: addListener appends to requestListeners, the Object and String load overloads store the
 * model and set modelSet, and setTransitionOptions replaces the transition options. clone
 * delegates to copy. The apply and set helpers repeat existing overrides with ImageRequestBuilder2
 * as the declared return type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ImageRequestBuilder2<TranscodeType> extends ImageRequestBuilder<TranscodeType>
        implements Cloneable {

    public ImageRequestBuilder2(ImageLoader imageLoader,
                                ImageRequestManager requestManager, Class<TranscodeType> transcodeClass,
                                Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // The declared return type stays ImageRequestOptions; the cast only checks at run time
        // that the parent returned this subclass.
        return (ImageRequestBuilder2<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(ImageRequestListener listener) {
        // A null listener is ignored; the list is created on first use and keeps duplicates in the
        // order added.
        if (listener != null) {
            if (this.requestListeners == null) {
                this.requestListeners = new ArrayList<>();
            }
            this.requestListeners.add(listener);
        }
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(ImageRequestOptions options) {
        return (ImageRequestBuilder2<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        // The resource-id overload goes through the parent's load, unlike the Object and String
        // overloads.
        return (ImageRequestBuilder2<TranscodeType>) super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // modelSet is set even for a null model.
        this.model = model;
        this.modelSet = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        this.model = string;
        this.modelSet = true;
        return this;
    }

    public ImageRequestBuilder2<TranscodeType> applyOptions(ImageRequestOptions<?> options) {
        // Same call as apply(ImageRequestOptions), declared to return ImageRequestBuilder2.
        return (ImageRequestBuilder2<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequestBuilder2<TranscodeType> copy() {
        return (ImageRequestBuilder2<TranscodeType>) super.copy();
    }

    @Override
    public ImageRequestOptions applyBase(ImageRequestOptions options) {
        // Routes to super.apply, not to a parent applyBase.
        return (ImageRequestBuilder2<TranscodeType>) super.apply(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of calling Object.clone, so no CloneNotSupportedException comes
        // from here.
        return copy();
    }

    @Override
    public ImageRequestOptions decode(Class resourceClass) {
        return (ImageRequestBuilder2<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions signature(SignatureKey signatureKey) {
        return (ImageRequestBuilder2<TranscodeType>) super.signature(signatureKey);
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestBuilder2<TranscodeType>) super.centerCrop();
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(CacheStrategy strategy) {
        return (ImageRequestBuilder2<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestBuilder2<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestBuilder2<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestBuilder2<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions size(int width, int height) {
        return (ImageRequestBuilder2<TranscodeType>) super.size(width, height);
    }

    @Override
    public ImageRequestOptions placeholder(int resource) {
        return (ImageRequestBuilder2<TranscodeType>) super.placeholder(resource);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable placeholder) {
        return (ImageRequestBuilder2<TranscodeType>) super.placeholder(placeholder);
    }

    @Override
    public ImageRequestOptions priority(LoadPriority priority) {
        return (ImageRequestBuilder2<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestOptions set(OptionKey option, Object value) {
        return (ImageRequestBuilder2<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestOptions format(ImageDecodeFormat format) {
        return (ImageRequestBuilder2<TranscodeType>) super.format(format);
    }

    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return (ImageRequestBuilder2<TranscodeType>) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    public ImageRequestOptions transform(ResourceTransformation resourceTransformation) {
        // Goes through transformInternal with true rather than through super.transform.
        return (ImageRequestBuilder2<TranscodeType>) transformInternal(resourceTransformation, true);
    }

    public ImageRequestBuilder2<TranscodeType> applySignature(SignatureKey signatureKey) {
        // Same as signature, typed as ImageRequestBuilder2.
        return (ImageRequestBuilder2<TranscodeType>) super.signature(signatureKey);
    }

    public ImageRequestBuilder2<TranscodeType> setPlaceholderResource(int resource) {
        // Same as placeholder(int), typed as ImageRequestBuilder2.
        return (ImageRequestBuilder2<TranscodeType>) super.placeholder(resource);
    }

    public ImageRequestBuilder2<TranscodeType> setPlaceholderDrawable(Drawable placeholder) {
        // Same as placeholder(Drawable), typed as ImageRequestBuilder2.
        return (ImageRequestBuilder2<TranscodeType>) super.placeholder(placeholder);
    }

    public ImageRequestBuilder2<TranscodeType> setTransitionOptions(
            ImageTransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // A null argument is stored as is, and defaultTransitionSet is cleared either way.
        this.transitionOptions = transitionOptions;
        this.defaultTransitionSet = false;
        return this;
    }
}
