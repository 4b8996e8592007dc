/*
 * Holds a set of optional text fields with getter and setter pairs, plus two colour strings used
 * to tint a TextView. applyTextColor picks one of three colours from whether a given tag contains
 * a hyphen and how long it is once trimmed. isValidKeyword applies the same hyphen test to the
 * keyword field. The colour fields are public and are parsed at each use, so they may be changed
 * at any time but must stay in a form Color.parseColor accepts.
 */
package app.model.message;

import android.graphics.Color;
import android.widget.TextView;

public class TextStyle {

    public String keyword;
    public String hint;
    public String prefix;
    public String suffix;
    public String caption;
    public String tip;
    public String note;
    public String label;
    public String extra;
    public String footer;
    public String badge;
    public String flag;
    public String mark;
    public String stamp;
    public String seal;
    /**
     * Both colour strings are parsed by Color.parseColor only inside applyTextColor. An
     * unparseable value therefore throws IllegalArgumentException there, not when it is assigned.
     */
    public String defaultColor = "#ff0000";
    public String highlightColor = "#009944";
    public String title;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public String getLabel(){return label;}

    public String getSubtitle() {
        return subtitle;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getHint() {
        return hint;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCaption() {
        return caption;
    }

    public String getTip() {
        return tip;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    public String getFooter() {
        return footer;
    }

    public String getBadge() {
        return badge;
    }

    public String getFlag() {
        return flag;
    }

    public String getMark() {
        return mark;
    }

    public String getStamp() {
        return stamp;
    }

    public String getSeal() {
        return seal;
    }
    /**
     * Returns true when keyword has no hyphen. keyword must be set first, because calling contains
     * on a null field throws NullPointerException.
     */
    public boolean isValidKeyword() {
        return !keyword.contains("-");
    }


    public void setTitle(String title) {
        this.title = title;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public void applyTextColor(TextView tv, String tag) {

        // Tags without any hyphen get defaultColor; for example "abc" gets defaultColor. A null
        // tag throws NullPointerException here.
        if (!tag.contains("-")) {
            tv.setTextColor(Color.parseColor(defaultColor));
            return;
        }
        // Only reached when the tag has a hyphen, so the trimmed text keeps that hyphen and is at
        // least one character long. "a-b" (length 3) gets highlightColor, while "-" or " - "
        // (trimmed length 1) falls through to black.
        if (tag.trim().length() > 1) {
            tv.setTextColor(Color.parseColor(highlightColor));
            return;
        }
        tv.setTextColor(Color.BLACK);
    }
}
