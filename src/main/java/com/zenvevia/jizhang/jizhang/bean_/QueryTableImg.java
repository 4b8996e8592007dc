/*
 * Holds a response of images with code, state, msg and an extra object. getImgList sorts the image
 * list in place by the createTime string before returning it, so every read leaves the stored list
 * in that order. Each image carries its data as base64 text and a path, along with the owning
 * enterprise id and an integer type.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QueryTableImg {


    public int code;
    public TableImgData_ data;
    public int state;
    public String msg;
    public ExtraBean extra;

    public int getCode() {
        return code;
    }

    public TableImgData_ getData() {
        return data;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TableImgData_ data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class TableImgData_ {
        public List<ImgInfo_> imgList;

        public List<ImgInfo_> getImgList() {
            // The order comes from String.compareTo, so it is chronological only when every
            // createTime uses one fixed-width format; "9:05" would sort after "10:00" because '9'
            // > '1'. A null imgList or a null createTime throws NullPointerException. The sort is
            // stable, so images with equal times keep their incoming order.
            Collections.sort(imgList, new Comparator<ImgInfo_>() {
                @Override
                public int compare(ImgInfo_ o1, ImgInfo_ o2) {
                    String time1 = o1.getCreateTime();
                    String time2 = o2.getCreateTime();
                    return  time1.compareTo(time2);
                }
            });
            return imgList;
        }

        public void setImgList(List<ImgInfo_> imgList) {
            this.imgList = imgList;
        }

        public static class ImgInfo_ {
            public String base64;
            public String createTime;
            public String enterpriseId;
            public String id;
            public String imgPath;
            public int imgType;

            public String getBase64() {
                return base64;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getImgType() {
                return imgType;
            }

            public void setBase64(String base64) {
                this.base64 = base64;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }
        }
    }

    /**
     * Declares no fields, so it carries no values.
     */
    public static class ExtraBean {
    }


}
