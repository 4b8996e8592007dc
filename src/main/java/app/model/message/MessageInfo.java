/*
 * A plain data holder built from a title, with public fields that each have a simple getter and
 * setter. Nothing is checked, copied, defaulted or derived, so every field but title starts as
 * null and pages starts as 0 until something sets it. Because it extends BaseModel it is
 * Serializable. Every field is a String or an int, so the whole object can go through Java
 * serialization as it stands.
 */
package app.model.message;

public class MessageInfo extends BaseModel {

    /**
     * Fields are public, so callers may skip the setters. The setters only assign, so writing a
     * field directly has the same effect as calling its setter.
     */
    public String coverUrl;
    public String label;

    public String isbn;
    public String author;

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }


    public String getLabel() {
        return label;
    }

    public String sourceUrl;

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The only int field. It stays 0 until setPages is called, so a 0 here cannot be told apart
     * from a value that was never set.
     */
    public int pages;
    public void setPages(int pages) {
        this.pages = pages;
    }


    /**
     * Several getters sit above the fields they return. Java resolves fields across the whole
     * class, so moving declarations does not change behavior.
     */
    public String getVersion() {
        return version;
    }

    public String getSize() {
        return size;
    }

    public String getEdition() {
        return edition;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getPages() {
        return pages;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String image;
    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }
    public String summary;
    public String publisher;
    public String region;
    public String format;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRegion() {
        return region;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String sourceTitle;
    public String extraInfo;
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    public String ref;

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
    public String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * getState and getStatus read two separate fields. Setting one never changes the other, so
     * callers must pick the one they mean.
     */
    public String getState() {
        return state;
    }

    public String state;

    public String getStatus() {
        return status;
    }
    public String status;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
    public String tag;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public String sourceAuthor;

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * name and title are independent fields. The constructor fills only title, so name stays null
     * unless setName is called.
     */
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String version;
    public String size;
    public String edition;

    public String url;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;


    public String category;
    /**
     * date is kept as free text. No format is checked or parsed here, so any ordering or
     * comparison must parse it first.
     */
    public String date;
    public String link;




    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public String rank;
    /**
     * score and rank are Strings, not numbers. Sorting them as stored compares text, so "10" sorts
     * before "9".
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String score;
    public String reason;
    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The only constructor, so every instance needs a title argument and there is no no-argument
     * form. A null title is stored as given.
     */
    public MessageInfo(String title) {
        this.title = title;
    }


    public void setRegion(String region) {
        this.region = region;
    }
    public String zone;
    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public String notes;

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * key, code and ref are separate String fields. No uniqueness or format rule is enforced on
     * any of them.
     */
    public String code;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Plain assignment with no validation; any string, including null, replaces the previous
     * state.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
