/*
 * Holds an int count, a numeric log_id and a list of OcrWords entries, each with a getter and
 * setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BaiduOcr_ {

    /**
     * Kept apart from words_result; nothing here keeps it equal to that list's size.
     */
    public int words_result_num;
    /**
     * A double stores whole numbers exactly only up to 2^53, so larger ids come back rounded.
     */
    public double log_id;
    public List<OcrWords> words_result;

    public double getLog_id() {
        return log_id;
    }

    public List<OcrWords> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setLog_id(double log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<OcrWords> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }
}
