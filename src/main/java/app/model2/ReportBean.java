/*
 * Holder for a report: an int status, a title, untyped data and extra, and a list of ReportItem
 * rows. Getters and setters give the same access as the public fields and store what they are
 * given without checks, so items stays null until setItems is called.
 */
package app.model2;

import java.util.List;

public class ReportBean {
    public int status;
    public String title;
    public Object data;
    public Object extra;

    public List<ReportItem> items;

    public int getStatus() {
        return status;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public Object getData() {
        return data;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ReportItem> getItems() {
        return items;
    }

    public void setItems(List<ReportItem> items) {
        this.items = items;
    }

    /**
     * One row of a report, with rank, level, depth, order and weight as ints, a long timestamp, a
     * remark, an untyped payload and a total.
     */
    public static class ReportItem {
        public int rank;
        /**
         * total is a boxed Long, unlike the other numbers, so it can be null, and unboxing it into
         * a long without a check throws a NullPointerException.
         */
        public Long total;
        public String remark;
        public long timestamp;
        public int weight;
        public Object payload;
        public int level;
        public int depth;
        /**
         * The explicit 0 matches Java's default for an int field, so order reads 0 until setOrder
         * is called, like the other int fields.
         */
        public int order = 0;

        public void setTotal(Long total) {
            this.total = total;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Object getPayload() {
            return payload;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getRemark() {
            return remark;
        }

        public Long getTotal() {
            return total;
        }

        public int getDepth() {
            return depth;
        }

        public int getOrder() {
            return order;
        }

        public int getRank() {
            return rank;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public int getLevel() {
            return level;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }
    }
}
