/*
 * Result item holding one text string and its box. toString includes both and is used for logging
 * the reply.
 */
package com.fenrorex.translate.entity;

/**
 * One recognised word of a picture: its text and its bounding box in the uploaded image's pixels
 * (scaled by the reply's multiples).
 */
public class PictureRecognizeText {
    private String text;
    private BoundingBox boundingBox;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    @Override
    public String toString() {
        return "PictureRecognizeText{text='" + text + "', boundingBox=" + boundingBox + '}';
    }

    /**
     * BoundingBox has no setters, so its fields stay 0 unless they are filled reflectively.
     */
    public static class BoundingBox {
        private int x;
        private int y;
        private int width;
        private int height;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
        }
    }
}
