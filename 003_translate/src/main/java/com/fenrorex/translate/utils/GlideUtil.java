/*
 * Static helpers that start Glide image loads into an ImageView, differing only in source type and
 * in the RequestOptions applied: a rounded-corner or circular transform, a placeholder, or a fixed
 * decode size. Each call builds fresh options, ties the request to the given Context through
 * Glide.with, and returns at once while Glide loads asynchronously.
 */
package com.fenrorex.translate.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrorex.translate.view.GlideCircleTransform;
import com.fenrorex.translate.view.GlideRoundTransform;

import java.net.MalformedURLException;
import java.net.URL;

public class GlideUtil {
    /**
     * Load rounded rectangle image
     */
    public static void loadCornerImage(Context context, String imagePath, ImageView imageView) {
        // The String and int corner loads pass 5 as the second GlideRoundTransform argument, while
        // the Object overload passes 2, so the result depends on which overload the compiler
        // picks.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        Glide.with(context).load(imagePath).apply(options).into(imageView);
    }

    public static void loadCornerImage(Context context, int resouceId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        Glide.with(context).load(resouceId).apply(options).into(imageView);
    }

    /**
     * Java prefers the exact String or int overloads, so this one is reached only for other model
     * types, or for a String or Integer held in a variable typed as Object.
     */
    public static void loadCornerImage(Context context, Object model, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 2));
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * Load rounded rectangle image with a placeholder
     */
    public static void loadCornerImage(Context context, String imagePath, ImageView imageView, int placeHolder) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5))
                .placeholder(placeHolder);
        Glide.with(context).load(imagePath).apply(options).into(imageView);
    }

    /**
     * Load circle avatar with a placeholder
     */
    public static void loadCircleImage(Context context, String imagePath, ImageView imageView, int placeHolder) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform(context))
                .placeholder(placeHolder);
        Glide.with(context).load(imagePath).apply(options).into(imageView);
    }

    public static void loadImageFromURL(Context context, String imageUrl, ImageView imageView) {
        try {
            // override asks Glide to decode the image at 94 by 92 pixels whatever the view's size.
            RequestOptions options = new RequestOptions()
                    .override(94, 92);
            Glide.with(context).load(new URL(imageUrl)).apply(options).into(imageView);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load image
     */
    public static void loadImage(Context context, String path, ImageView target) {
        Glide.with(context).load(path).into(target);
    }

    public static void loadImage(Context context, int resouceId, ImageView target) {
        Glide.with(context).load(resouceId).into(target);
    }

    public static void loadImage(Context context, byte[] icon, ImageView target) {
        Glide.with(context).load(icon).into(target);
    }

    public static void loadImage(Context context, String path, ImageView target, int placeHolder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder);
        Glide.with(context).load(path).apply(options).into(target);
    }
}
