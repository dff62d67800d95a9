package com.calsalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An album cover loaded from a URL. Until it has loaded, and for "", the view shows the image it
 * was given in its layout.
 */
public class AlbumImageView extends ImageView {
    public static final LruCache<String, Bitmap> cache = new LruCache<>(16);
    public static final ExecutorService loader = Executors.newSingleThreadExecutor();

    public final Drawable placeholder;
    public String url = "";

    public AlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = getDrawable();
    }

    /**
     * The same URL again changes nothing; a load that ends after another URL was set is dropped.
     */
    public void setImageURL(final String url) {
        final String next = url == null ? "" : url;
        if (next.equals(this.url)) {
            return;
        }
        this.url = next;
        Bitmap cached = next.isEmpty() ? null : cache.get(next);
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        setImageDrawable(placeholder);
        if (next.isEmpty()) {
            return;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(next).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // no cover: the placeholder stays
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(next, bitmap);
                final Bitmap loaded = bitmap;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (next.equals(AlbumImageView.this.url)) {
                            setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }
}
