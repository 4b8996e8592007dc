package com.zenvevia.jizhang.jizhang.bean_;

/**
 * One recognised line of an OCR result (an entry of words_result).
 */
public class OcrWords {

    /**
     * Null when the entry has no text.
     */
    public String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
