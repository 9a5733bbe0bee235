// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): Volley-style ImageView that shows an image URL.
package com.talvefen.sdk.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvefen.sdk.volley.VolleyError;

/**
 * Shows the default image (resource or bitmap) until the ImageLoader has fetched the URL, then the
 * fetched bitmap. A new URL cancels the previous request.
 */
public class NetworkImageView extends ImageView {

    private String url;
    private int defaultImageId;
    private Bitmap defaultImageBitmap;
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Volley's NetworkImageView waits for layout to learn its size, cancels on detach and can show
     * an error image; this stub loads at once, never cancels on detach and falls back to the
     * default image.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        if (imageContainer != null) {
            if (imageContainer.getRequestUrl() != null && imageContainer.getRequestUrl().equals(url)) {
                return;
            }
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        this.url = url;
        showDefault();
        if (url == null || url.length() == 0) {
            return;
        }
        imageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showDefault();
            }
        });
    }

    public String getImageUrl() {
        return url;
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
        if (imageContainer == null || imageContainer.getBitmap() == null) {
            showDefault();
        }
    }

    public void setDefaultImageBitmap(Bitmap defaultImage) {
        defaultImageBitmap = defaultImage;
        if (imageContainer == null || imageContainer.getBitmap() == null) {
            showDefault();
        }
    }

    private void showDefault() {
        if (defaultImageBitmap != null) {
            setImageBitmap(defaultImageBitmap);
        } else if (defaultImageId != 0) {
            setImageResource(defaultImageId);
        } else {
            setImageBitmap(null);
        }
    }
}
