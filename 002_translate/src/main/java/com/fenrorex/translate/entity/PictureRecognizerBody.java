/*
 * Plain holder pairing an integer multiples value with a list of PictureRecognizeText items, read
 * and written through its getters and setters.
 */
package com.fenrorex.translate.entity;

import java.util.List;

public class PictureRecognizerBody {
    private int multiples;
    private List<PictureRecognizeText> words;

    public int getMultiples() {
        return multiples;
    }

    public void setMultiples(int multiples) {
        this.multiples = multiples;
    }

    public List<PictureRecognizeText> getWords() {
        return words;
    }

    public void setWords(List<PictureRecognizeText> words) {
        this.words = words;
    }
}
