package f2;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/**
 * A Coil image request being built, with its data, crossfade and listener set as fields
 * (coil.request.ImageRequest.Builder underneath).
 */
public final class ImageRequestBuilder {
    private final ImageRequest.Builder builder;
    public Object data;
    public Boolean crossfade;
    public ImageRequest.Listener listener;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public ImageRequestBuilder target(ImageView imageView) {
        builder.target(imageView);
        return this;
    }

    public ImageRequest build() {
        builder.data(data);
        if (crossfade != null) {
            builder.crossfade(crossfade);
        }
        if (listener != null) {
            builder.listener(listener);
        }
        return builder.build();
    }
}
