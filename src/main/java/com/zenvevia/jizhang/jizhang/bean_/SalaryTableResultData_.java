/*
 * Holds a result made of an integer code, a message string and a DataBean payload. The payload
 * groups one KeyBean, a list of UserBean entries and a list of MessageBean entries. Each
 * MessageBean can carry a totals object and a list of detail rows whose types are defined in
 * SalaryDetailItem_. Every field is public, and each getter or setter only reads or assigns its
 * own field, so nothing is validated, copied or derived and no call order is required. Nested
 * objects and lists start as null and stay null until assigned, so readers must check each level
 * on the way from data down to message rows.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * A freshly constructed instance has code 0 and null msg and data, so a zero code alone does not
 * show that any values were assigned.
 */
public class SalaryTableResultData_ {

    public int code;
    public String msg;
    /**
     * data is null until setData or a direct field write supplies it, and getData hands back that
     * same reference, so edits made through it change the payload held here.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three parts of the payload are independent: a key may be present while either list is
     * null or empty, and nothing here links users to messages.
     */
    public static class DataBean {

        public KeyBean key;
        /**
         * Both list setters store the caller's list reference as is, so later changes made through
         * that list show up through getUser and getMessage, and the reverse also holds.
         */
        public List<UserBean> user;
        public List<MessageBean> message;

        public KeyBean getKey() {
            return key;
        }

        public void setKey(KeyBean key) {
            this.key = key;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<MessageBean> getMessage() {
            return message;
        }

        public void setMessage(List<MessageBean> message) {
            this.message = message;
        }

        /**
         * KeyBean keeps its id and workflowId as strings, unlike the int ids in UserBean and
         * MessageBean, so ids from different nested types need conversion before they can be
         * compared.
         */
        public static class KeyBean {

            /**
             * isDel is a plain int that defaults to 0; this class gives no meaning to particular
             * values and does not check its range.
             */
            public int isDel;
            /**
             * createTime is kept as text with no parsing here, so any format rule is up to whoever
             * fills or reads it.
             */
            public String createTime;
            public String id;
            public String workflowId;

            public String getWorkflowId() {
                return workflowId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One entry in the user list. id is an int while userId is a separate String, and no
         * setter keeps the two consistent.
         */
        public static class UserBean {

            public int id;
            public String username;
            public String pic;
            public String userId;
            public int power;
            /**
             * talkKeyId is a long, so it can hold values beyond the int range used by id without
             * truncation.
             */
            public long talkKeyId;
            /**
             * power and pwer are two distinct int fields with their own accessors; writing one
             * never updates the other, so callers must choose the one they mean.
             */
            public int pwer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public long getTalkKeyId() {
                return talkKeyId;
            }

            public void setTalkKeyId(long talkKeyId) {
                this.talkKeyId = talkKeyId;
            }

            public int getPwer() {
                return pwer;
            }

            public void setPwer(int pwer) {
                this.pwer = pwer;
            }
        }

        /**
         * One entry in the message list, combining the speaker, time, status numbers and optional
         * salary figures; each field is stored on its own and none is derived from another.
         */
        public static class MessageBean {

            public int id;
            /**
             * talkId is a long while id is an int, and the two are never cross-checked here.
             */
            public long talkId;
            public String sayUserId;
            public String uuid;
            public String createTime;
            public String position;
            public String sayUserName;
            /**
             * examine and status are plain ints that default to 0; no constants or checks for
             * allowed values appear in this class.
             */
            public int examine;
            /**
             * createTimes (long) and createTime (String) are stored separately; setting one leaves
             * the other at its previous value, so the two can disagree.
             */
            public long createTimes;
            public int status;
            public String msg;
            public String sayUserHead;
            /**
             * Message totals use SalaryDetailItem_'s AllBean type and the detail rows use its
             * SalaryDetail_ type, so changes to those classes change what a MessageBean can carry;
             * both are null until set.
             */
            public SalaryDetailItem_.DataBean.AllBean jzSalaryEndAllVO;
            public List<SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_> jzSalaryEndVO;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getTalkId() {
                return talkId;
            }

            public void setTalkId(long talkId) {
                this.talkId = talkId;
            }

            public String getSayUserId() {
                return sayUserId;
            }

            public void setSayUserId(String sayUserId) {
                this.sayUserId = sayUserId;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getSayUserName() {
                return sayUserName;
            }

            public void setSayUserName(String sayUserName) {
                this.sayUserName = sayUserName;
            }

            public int getExamine() {
                return examine;
            }

            public void setExamine(int examine) {
                this.examine = examine;
            }

            public long getCreateTimes() {
                return createTimes;
            }

            public void setCreateTimes(long createTimes) {
                this.createTimes = createTimes;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getSayUserHead() {
                return sayUserHead;
            }

            public void setSayUserHead(String sayUserHead) {
                this.sayUserHead = sayUserHead;
            }

            public SalaryDetailItem_.DataBean.AllBean getJzSalaryEndAllVO() {
                return jzSalaryEndAllVO;
            }

            public void setJzSalaryEndAllVO(SalaryDetailItem_.DataBean.AllBean jzSalaryEndAllVO) {
                this.jzSalaryEndAllVO = jzSalaryEndAllVO;
            }

            public List<SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_> getJzSalaryEndVO() {
                return jzSalaryEndVO;
            }

            /**
             * Like the other list setters, this keeps the caller's list reference itself, and
             * passing null clears the detail rows.
             */
            public void setJzSalaryEndVO(List<SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_> jzSalaryEndVO) {
                this.jzSalaryEndVO = jzSalaryEndVO;
            }

            /**
             * A set of pay figures held as doubles. Nothing here sums or checks them, so any
             * relation between totals and their parts is up to whoever fills the object.
             */
            public static class JzSalaryEndAllVOBean {

                public String uuid;
                public double socialPersonPay;
                public double socialCompayPay;
                public double providentPersonPay;
                public double providentCompanyPay;
                /**
                 * grossPay is typed Object, unlike the double fields around it, so it accepts any
                 * value and callers must test its runtime type before treating it as a number.
                 */
                public Object grossPay;
                public double deSalary;
                public double incomeTax;
                public double endSalary;
                public double trueSalary;
                /**
                 * Each double defaults to 0.0, so an amount that was never set cannot be told
                 * apart from an amount of zero.
                 */
                public double manpower;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }


                public double getSocialPersonPay() {
                    return socialPersonPay;
                }

                public void setSocialPersonPay(double socialPersonPay) {
                    this.socialPersonPay = socialPersonPay;
                }

                public double getSocialCompayPay() {
                    return socialCompayPay;
                }

                public void setSocialCompayPay(double socialCompayPay) {
                    this.socialCompayPay = socialCompayPay;
                }

                public double getProvidentPersonPay() {
                    return providentPersonPay;
                }

                public void setProvidentPersonPay(double providentPersonPay) {
                    this.providentPersonPay = providentPersonPay;
                }

                public double getProvidentCompanyPay() {
                    return providentCompanyPay;
                }

                public void setProvidentCompanyPay(double providentCompanyPay) {
                    this.providentCompanyPay = providentCompanyPay;
                }

                public Object getGrossPay() {
                    return grossPay;
                }

                public void setGrossPay(Object grossPay) {
                    this.grossPay = grossPay;
                }

                public double getDeSalary() {
                    return deSalary;
                }

                public void setDeSalary(double deSalary) {
                    this.deSalary = deSalary;
                }

                public double getIncomeTax() {
                    return incomeTax;
                }

                public void setIncomeTax(double incomeTax) {
                    this.incomeTax = incomeTax;
                }

                public double getEndSalary() {
                    return endSalary;
                }

                public void setEndSalary(double endSalary) {
                    this.endSalary = endSalary;
                }

                public double getTrueSalary() {
                    return trueSalary;
                }

                public void setTrueSalary(double trueSalary) {
                    this.trueSalary = trueSalary;
                }

                public double getManpower() {
                    return manpower;
                }

                public void setManpower(double manpower) {
                    this.manpower = manpower;
                }
            }
        }
    }
}
