/*
 * Holds one calendar date as year, month and day, plus display and annotation state: flags, level,
 * type, lunar text, festival, note, remark, title and a lazily created list of CalendarDayScheme
 * events. Equality, hashing and ordering depend only on year, month and day; ordering comes from
 * the zero-padded string built by toString. A second set of scheme, lunar and current-day methods
 * maps a calendar widget's naming onto the same fields, so both sets read and write shared state.
 * copyFrom and reset move the note, event count and event list between days.
 */
package app.recycler2;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarDay implements Serializable,Comparable<CalendarDay> {

    /**
     * Declared explicitly so Java serialization does not compute a version from the class shape.
     */
    public static final long serialVersionUID = 141315161718191143L;

    public int year;

    public int month;

    public int day;

    /**
     * 是否工作日
     */
    public boolean work;

    public int type;

    /**
     * 日期等级
     */
    public int level;

    /**
     * 是否假期
     */
    public boolean holiday;

    public boolean marked;

    /**
     * Set by setParent or setLunarCalendar. copyFrom does not copy it and reset does not clear it.
     */
    public CalendarDay parent;

    /**
     * 农历日期
     */
    public String lunarDate;

    /**
     * 日期标注备注
     */
    public String remark;

    public int eventCount;   // 日程数量

    /**
     * Null until the first addEvent or setEvents call. After copyFrom it is the same list object
     * as the source day's.
     */
    public List<CalendarDayScheme> events;  // 日程列表


    /**
     * 日期标注备注
     */
    public String note;

    /**
     * 节日
     */
    public String festival;
    public String title;

    public boolean selected;
    /**
     * copyFrom copies checked but not selected.
     */
    public boolean checked = false;


    public CalendarDay() {
    }

    /**
     * 获取农历日期
     *
     * @return 农历日期描述
     */
    public String getLunarDate() {
        return lunarDate;
    }

    /**
     * 设置农历日期
     *
     * @param lunarDate 日期描述
     */
    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int count) {
        this.eventCount = count;
    }

    public List<CalendarDayScheme> getEvents() {
        return events;
    }

    public void setEvents(List<CalendarDayScheme> events) {
        this.events = events;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * One event entry holding a code, an amount, a label, a detail and an arbitrary payload. The
     * color accessors reuse amount and the text accessors reuse label, so a scheme cannot hold a
     * color and an amount separately. Constructors without a code leave it 0, and constructors
     * without a detail leave it null.
     */
    public static final class CalendarDayScheme implements Serializable {
        public int code;
        public int amount;
        public String label;
        public String detail;
        public Object payload;


        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * 标记文字，同 setLabel
         */
        public void setText(String label) {
            setLabel(label);
        }

        /**
         * 标记颜色，存放在 amount
         */
        public void setColor(int color) {
            setAmount(color);
        }

        public String getText() {
            return getLabel();
        }

        public int getColor() {
            return getAmount();
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public CalendarDayScheme() {
        }

        public CalendarDayScheme(int amount, String label) {
            this.amount = amount;
            this.label = label;
        }

        public CalendarDayScheme(int code, int amount, String label) {
            this.code = code;
            this.amount = amount;
            this.label = label;
        }

        public CalendarDayScheme(int amount, String label, String detail) {
            this.amount = amount;
            this.label = label;
            this.detail = detail;
        }

        public CalendarDayScheme(int code, int amount, String label, String detail) {
            this.code = code;
            this.amount = amount;
            this.label = label;
            this.detail = detail;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public Object getPayload() {
            return payload;
        }
    }

    public void setRemark(String remark){this.remark = remark;}
    public String getRemark(){return this.remark;}

    public void setType(int type){this.type = type;}
    public int getType(){return this.type;}

    public String getTitle(){return title;}

    public void setTitle(String title){this.title = title;}

    /**
     * 获取当前日历日期的父日历
     *
     * @return 父日历
     */
    public CalendarDay getParent() {
        return parent;
    }

    /**
     * 设置当前日历日期的父日历
     *
     * @param parent 父日历
     */
    public void setParent(CalendarDay parent) {
        this.parent = parent;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 获取日历日期
     *
     * @return 年月日
     */
    @Override
    public String toString() {
        // The year is appended unpadded, and month and day are padded to two digits, so month 3
        // and day 7 append "03" and "07". A year below 1000 gives a shorter string.
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }

    @Override
    public boolean equals(Object o) {
        // Matches on year, month and day only. Any other case falls to Object.equals, which is
        // true only for the same instance.
        if (o != null && o instanceof CalendarDay) {
            final CalendarDay other = (CalendarDay) o;

            if (other.getYear() == year && other.getMonth() == month && other.getDay() == day) {
                return true;
            }
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares, so equal days hash alike. For example,
        // year 1, month 2, day 3 gives (1*31+2)*31+3 = 1026.
        return (year * 31 + month) * 31 + day;
    }

    /**
     * 转换为毫秒
     *
     * @return 时间戳
     */
    public long toMillis() {
        // Starts from the current instant, so hour, minute, second and millisecond keep the
        // current clock time, and two calls for the same day can return different values.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the stored month 1-12 is shifted down by one.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getTimeInMillis();
    }

    /**
     * 判断是否是休息日
     *
     * @return 判断结果
     */
    public boolean isHoliday() {
        return holiday;
    }

    /**
     * 判断是否是工作日
     *
     * @return 判断结果
     */
    public boolean isWorkday() {
        return work;
    }

    /**
     * @param other 比较日历日期
     * @return 比较结果
     */
    public final int compareByDate(final CalendarDay other) {
        // Same result as compareTo, so only the date fields matter.
        return compareTo(other);
    }


    /**
     * 根据年月判断两天日历是否相同
     *
     * @param day 日历
     * @return 判断结果
     */
    public boolean isSameDay(CalendarDay day) {
        // Compares year and month only; the day fields are not checked. A null argument throws
        // NullPointerException.
        return this.year == day.getYear() && this.month == day.getMonth();
    }

    /**
     * 设置是否休息日
     *
     * @param isHoliday 是否休息日
     */
    public void setHoliday(boolean isHoliday) {
        this.holiday = isHoliday;
    }

    /**
     * 设置日历日期的工作日标注
     *
     * @param isWork 工作日标注
     */
    public void setWork(boolean isWork) {
        this.work = isWork;
    }

    /**
     * 设置日历的日期等级
     *
     * @param level 日期等级
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 获取日历的日期等级
     *
     * @return 日期等级
     */
    public int getLevel() {
        return level;
    }

    public boolean isValid() {
        // Each field is checked against a fixed range on its own: year 1900-2099, month 1-12, and
        // day 1-31 for every month. The non-short-circuit & evaluates every term but gives the
        // same result as &&.
        return year > 0 & month > 0 & day > 0 & day <= 31
                & month <= 12 & year >= 1900 & year <= 2099;
    }

    /**
     * 是否有日程或备注
     */
    public boolean hasEventOrNote() {
        // Reads the field once into a local. Returns true for a non-empty event list; otherwise
        // returns true only for a non-empty note.
        List<CalendarDayScheme> events = this.events;
        if (events != null && events.size() != 0) {
            return true;
        }
        return !TextUtils.isEmpty(note);
    }


    public void addEvent(int amount, String label) {
        // The list is created on first use, as in every addEvent overload, so events stays null
        // until something is added.
        if (events == null) {
            events = new ArrayList<>();
        }

        events.add(new CalendarDay.CalendarDayScheme(amount, label));
    }

    public void addEvent(int code, int amount, String label) {
        if (events == null) {
            events = new ArrayList<>();
        }

        events.add(new CalendarDay.CalendarDayScheme(code, amount, label));
    }

    public void addEvent(int amount, String label, String detail) {
        if (events == null) {
            events = new ArrayList<>();
        }

        events.add(new CalendarDay.CalendarDayScheme(amount, label, detail));
    }

    public void addEvent(int code, int amount, String label, String detail) {
        if (events == null) {
            events = new ArrayList<>();
        }

        events.add(new CalendarDay.CalendarDayScheme(code, amount, label, detail));
    }

    // -------------------------------------------------------------------
    // 日历控件使用的标记接口：scheme 即 note，schemeColor 即 eventCount，schemes 即 events，
    // lunar 即 festival，lunarCalendar 即 parent
    // -------------------------------------------------------------------

    public String getScheme() {
        return getNote();
    }

    public void setScheme(String scheme) {
        setNote(scheme);
    }

    public void setSchemeText(String scheme) {
        setNote(scheme);
    }

    public int getSchemeColor() {
        return getEventCount();
    }

    public void setSchemeColor(int schemeColor) {
        setEventCount(schemeColor);
    }

    public List<CalendarDayScheme> getSchemes() {
        return getEvents();
    }

    /**
     * Goes through addEvent(CalendarDayScheme), so it also creates the list on first use.
     */
    public void addScheme(CalendarDay.CalendarDayScheme scheme) {
        addEvent(scheme);
    }

    public void setLunar(String lunar) {
        setFestival(lunar);
    }

    public void setLunarCalendar(CalendarDay lunarCalendar) {
        setParent(lunarCalendar);
    }

    /**
     * 是否当月日期（工作日标注）
     */
    public boolean isCurrentMonth() {
        return isWorkday();
    }

    /**
     * 是否今天（选中标注）
     */
    public boolean isCurrentDay() {
        return isSelected();
    }

    public boolean isHighlighted() {
        return isMarked();
    }

    /**
     * 是否带"假"标注的日期
     */
    public boolean isSpecialDay() {
        return isHoliday();
    }

    public void addEvent(CalendarDay.CalendarDayScheme calendarDayScheme) {
        if (events == null) {
            events = new ArrayList<>();
        }

        // The given scheme is stored as is, including null.
        events.add(calendarDayScheme);
    }

    public final void copyFrom(CalendarDay day, String title) {
        if (day == null) {
            return;
        }

        // The title acts as a fallback note: it is written first and replaced when the source day
        // has a non-empty note.
        this.setNote(title);
        if (!TextUtils.isEmpty(day.getNote())) {
            this.setNote(day.getNote());
        }

        this.setEventCount(day.getEventCount());
        // The same list object is stored, so later addEvent calls on either day show up in both.
        this.setEvents(day.getEvents());
        Log.d("frqjia","ss");
        // checked is copied, while selected, marked, holiday, the date fields and the rest are
        // left unchanged.
        this.setChecked(day.isChecked());

    }

    public final void reset() {
        // Clears exactly the note, count and events that copyFrom sets. checked and every other
        // field keep their values.
        this.setNote("");
        this.setEventCount(0);
        this.setEvents(null);
    }

    @Override
    public int compareTo(CalendarDay day) {
        if (day == null) {
            // A null argument sorts before this day.
            return 1;
        }
        // Compares the padded date strings. With four-digit years on both sides this is date
        // order; for example, month 9 against month 10 compares "09" with "10".
        return this.toString().compareTo(day.toString());
    }

}
