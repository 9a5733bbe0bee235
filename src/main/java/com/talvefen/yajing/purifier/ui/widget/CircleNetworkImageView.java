package com.talvefen.yajing.purifier.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.talvefen.sdk.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView (an image fetched from a URL) drawn inside the circle that fits its bounds.
 */
public class CircleNetworkImageView extends NetworkImageView {

    public CircleNetworkImageView(Context context) {
        super(context);
    }

    public CircleNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A picked bitmap replaces the URL's image, so the view no longer reports that URL (UserInfo
     * uploads the avatar when the shown URL differs from the cached one).
     */
    @Override
    public void setDefaultImageBitmap(Bitmap bitmap) {
        setImageUrl(null, null);
        super.setDefaultImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path circle = new Path();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
